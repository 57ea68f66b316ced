/*
 * Checks favorites end to end under Robolectric against the RecipeManager that MyApplication
 * shares, which Robolectric rebuilds for each test. Favorites change through the detail screen or
 * addToFav and are written to preferences, either when the screen pauses or through saveFavorites.
 * A fresh RecipeManager then reads them back, as the next app start would. The favorites screen is
 * reached by clicking the menu item of a plain MainActivity and building a second MainActivity
 * from the intent it started.
 */
package com.jalnevia.ali.greenbeanrecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jalnevia.ali.greenbeanrecipes.Model.Recipe;
import com.jalnevia.ali.greenbeanrecipes.Model.RecipeManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Favorites: set on the detail screen, stored, loaded back, and listed on their own screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Read when the test instance is built, after MyApplication.onCreate has run for this test, so
     * it holds this test's recipes and preferences.
     */
    private final MyApplication app = MyApplication.getMyApplicationObject();

    /** What the next start of the app loads from the preferences. */
    private static RecipeManager nextStart() {
        // Only loadAllFavRecipes runs, so the list comes straight from the stored preference and
        // not from the live manager.
        RecipeManager manager = new RecipeManager();
        manager.loadAllFavRecipes();
        return manager;
    }

    @Test
    public void favoriteOnTheDetailScreenIsStoredAndUnfavoriteRemovesIt() {
        // Position 3 with favoriteRecipe false indexes the full list, which is why the stored
        // favorite below has number 4.
        ActivityController<RecipeDetailActivity> detail = Robolectric.buildActivity(RecipeDetailActivity.class,
                new Intent().putExtra(MyConstants.SELECTED_RECIPE_POSITION, 3).putExtra("favoriteRecipe", false)).setup();
        ImageButton favButton = detail.get().findViewById(R.id.fav_button);
        favButton.performClick();
        assertEquals(R.drawable.fav_on, shadowOf(favButton.getDrawable()).getCreatedFromResId());
        assertEquals("Recipe Favorite", ShadowToast.getTextOfLatestToast());
        // The check follows pause, the point at which the detail screen writes favorites.
        detail.pause();
        assertEquals(4, ((Recipe) nextStart().favRecipeList.get(0)).number);

        // The same screen and button are reused, now showing fav_on, so the second click
        // unfavorites.
        detail.resume();
        favButton.performClick();
        assertEquals(R.drawable.fav_off, shadowOf(favButton.getDrawable()).getCreatedFromResId());
        assertEquals("Recipe Unfavorite", ShadowToast.getTextOfLatestToast());
        detail.pause();
        // Unfavoriting removes the stored entry altogether, so the next start loads none.
        assertEquals(0, nextStart().favRecipeList.size());
    }

    @Test
    public void favoritesScreenListsThemOpensTheirDetailAndDropsAnUnfavorite() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> favoritesItem = new ArrayList<>();
        // Found by its text in the decor view; the full-list MainActivity always adds this item.
        main.getWindow().getDecorView().findViewsWithText(favoritesItem, "Favorites", View.FIND_VIEWS_WITH_TEXT);
        favoritesItem.get(0).performClick();
        Intent favoritesIntent = shadowOf(main).getNextStartedActivity();
        // Added after the intent is captured but before the favorites screen exists, so that
        // screen lists it from onCreate. Index 2 of recipeList is Green Bean Casserole.
        app.recipeManager.addToFav((Recipe) app.recipeManager.recipeList.get(2));
        ActivityController<MainActivity> favorites = Robolectric.buildActivity(MainActivity.class, favoritesIntent).setup();
        // The favorites ListView is set directly as content, so it is the first child of
        // android.R.id.content.
        ListView list = (ListView) ((ViewGroup) favorites.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());

        // Position 0 of the favorites must open the third entry of recipeList, which proves the
        // detail screen resolves the position against favRecipeList.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<RecipeDetailActivity> detail = Robolectric.buildActivity(RecipeDetailActivity.class, shadowOf(favorites.get()).getNextStartedActivity()).setup();
        assertEquals("Green Bean Casserole", detail.get().getTitle().toString());
        detail.get().findViewById(R.id.fav_button).performClick();
        detail.pause();
        // Without this resume the list would still hold the removed row; idling lets the ListView
        // lay out again before its children are counted.
        favorites.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void storedFavoritesRules() throws Exception {
        // Nothing stored gives an empty list.
        assertEquals(0, nextStart().favRecipeList.size());

        // An entry that fails to parse stops the loading but keeps those before it.
        Recipe first = (Recipe) app.recipeManager.recipeList.get(0);
        // A hand-written JSON array whose second element, a bare number, is where loading stops,
        // so 1 recipe loads and not 2.
        app.preferences.edit().putString(MyConstants.key_fav, "[" + first.convertToJsonString() + ", 5, " + first.convertToJsonString() + "]").commit();
        assertEquals(1, nextStart().favRecipeList.size());

        // One entry per number, and quotes, line breaks and backslashes survive storing and loading back.
        Recipe copy = Recipe.loadRecipeFromJsonObject(new JSONObject(first.convertToJsonString()));
        Recipe quoted = Recipe.loadRecipeFromJsonObject(new JSONObject(first.convertToJsonString()));
        quoted.number = 9;
        quoted.name = "Mom's \"best\" beans";
        quoted.instructions = "Boil.\nDrain C:\\pot";
        // first and copy share a number, so only one is kept. quoted, with number 9, adds a
        // second, which gives 2 entries with quoted at index 1.
        app.recipeManager.addToFav(first);
        app.recipeManager.addToFav(copy);
        app.recipeManager.addToFav(quoted);
        // Writes the list directly, with no screen pause involved.
        app.recipeManager.saveFavorites();
        List<Object> loaded = nextStart().favRecipeList;
        assertEquals(2, loaded.size());
        // The expected text uses the same Java literals as the assignment above, so the quotes,
        // the newline and the backslash must come back unchanged.
        assertEquals("Mom's \"best\" beans", ((Recipe) loaded.get(1)).name);
        assertEquals("Boil.\nDrain C:\\pot", ((Recipe) loaded.get(1)).instructions);
    }
}
