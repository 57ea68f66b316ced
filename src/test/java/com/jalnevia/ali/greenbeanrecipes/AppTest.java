/*
 * Drives the real screens under Robolectric. Each test starts MainActivity, clicks rows of its
 * RecyclerView, and builds each next screen from the intent the previous one started, because
 * Robolectric records started activities without launching them. The ad stubs answer loads later
 * on the main looper, so the helpers idle that looper after clicks and resumes before anything is
 * checked. Titles, times and counts are the values of the recipe asset bundled with the app.
 */
package com.jalnevia.ali.greenbeanrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main list, the detail and instructions screens, and their ads, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance per test, so every test begins with a fresh main list; setup has
     * already run create, start and resume.
     */
    private ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity main = mainController.get();
    private RecyclerView list = main.findViewById(R.id.recipe_list);

    private ActivityController<RecipeDetailActivity> tapRow(int position) {
        // getChildAt sees only rows that are laid out, so the position must be on screen. Idling
        // runs work the click posted before the started intent is read.
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(RecipeDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static RecipeInstructions tapInstructions(RecipeDetailActivity detail) {
        detail.findViewById(R.id.instruction_button).performClick();
        // Built from the intent the button started, so the screen sees exactly the extras the app
        // passes.
        return Robolectric.buildActivity(RecipeInstructions.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** Leaves the screen and comes back once the ads posted meanwhile have answered. */
    private static void returnTo(ActivityController<?> screen) {
        // The idle comes after resume, so an ad requested during this onResume is loaded only in
        // time for the next one.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startListsEveryRecipeFromTheAsset() {
        // 5 is the number of recipes in the asset; rows are checked by position, so their order is
        // asserted as well.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Garlic Butter Green Beans", ((TextView) list.getChildAt(0).findViewById(R.id.title_recipe)).getText().toString());
        assertEquals("20 min", ((TextView) list.getChildAt(1).findViewById(R.id.prepTime_recipe)).getText().toString());
    }

    @Test
    public void rowTapOpensThatRecipesDetail() {
        RecipeDetailActivity detail = tapRow(1).get();
        assertEquals("Green Bean Almondine", detail.getTitle().toString());
        assertEquals("Beans finished with toasted almonds and lemon.", ((TextView) detail.findViewById(R.id.detail_overview)).getText().toString());
        ImageView image = detail.findViewById(R.id.detail_image);
        // The image is matched by resource id: the second row, position 1, maps to recipe_2.
        assertEquals(R.drawable.recipe_2, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void instructionsShowIngredientsAndLineBreaks() {
        RecipeInstructions instructions = tapInstructions(tapRow(0).get());
        assertEquals("Garlic Butter Green Beans", instructions.getTitle().toString());
        assertEquals(4, ((ListView) instructions.findViewById(R.id.ingredients)).getAdapter().getCount());
        String text = ((TextView) instructions.findViewById(R.id.instructions)).getText().toString();
        assertTrue(text.startsWith("Trim the beans.\nBoil them"));
        // A newline sits between the first steps and no $$$ remains, so the markers must have
        // become line breaks.
        assertFalse(text.contains("$$$"));

        // Recreated on its own after the process was killed, the screen finds its recipe again.
        RecipeDetailActivity.selectedRecipe = null;
        // The same intent is reused, so its extras alone must be enough.
        assertEquals("Garlic Butter Green Beans", Robolectric.buildActivity(RecipeInstructions.class, instructions.getIntent()).setup().get().getTitle().toString());
    }

    @Test
    public void bannersShowWhenLoadedAndGoWhenLoadingFails() {
        RecipeDetailActivity detail = tapRow(0).get();
        RecipeInstructions instructions = tapInstructions(detail);
        for (AdView banner : new AdView[] {detail.findViewById(R.id.adView), instructions.findViewById(R.id.adView)}) {
            // The screen's own listeners are called by hand. Calling failure, then success, checks
            // that each callback sets the visibility and that a banner can come back.
            banner.getAdListener().onAdFailedToLoad(3);
            assertEquals(View.GONE, banner.getVisibility());
            banner.getAdListener().onAdLoaded();
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void detailInterstitialIsRequestedAtTheFourthResumeAndShownAtTheNext() {
        ActivityController<RecipeDetailActivity> detail = tapRow(0);
        // The count is static: resume until an ad is waiting, then the next resume shows it.
        for (int i = 0; i < 4 && !detail.get().interstitial.isLoaded(); i++) {
            returnTo(detail);
        }
        assertTrue(detail.get().interstitial.isLoaded());
        returnTo(detail);
        // Showing uses the ad up, so nothing is waiting after the resume that displayed it.
        assertFalse(detail.get().interstitial.isLoaded());
        // Three more resumes load nothing and the fourth loads again, which pins the rhythm at one
        // request every 4 resumes after a show.
        for (int i = 1; i < 4; i++) {
            returnTo(detail);
            assertFalse(detail.get().interstitial.isLoaded());
        }
        returnTo(detail);
        assertTrue(detail.get().interstitial.isLoaded());
    }

    @Test
    public void mainListClicksCountTowardItsInterstitial() {
        // From 2, the first tap gives 3 and loads nothing. The second tap gives 4, and the ad it
        // requests loads while tapRow idles. The next onResume shows it and resets the count to 0.
        MainActivity.clickCount = 2;
        tapRow(0);
        returnTo(mainController);
        assertEquals(3, MainActivity.clickCount);
        tapRow(0);
        returnTo(mainController);
        assertEquals(0, MainActivity.clickCount);
    }
}
