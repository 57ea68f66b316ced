/*
 * Shows recipes from the RecipeManager that MyApplication shares. By default it shows a
 * RecyclerView over recipeList, with a Favorites menu item. When started with the isFavorite
 * extra, it shows a plain ListView over favRecipeList, and its taps open RecipeDetailActivity with
 * the tapped position. The Favorites item starts a second MainActivity with that extra. A static
 * interstitial and clickCount are shared by every instance: requestNewInterstitialIfNeeded loads
 * an ad once the count reaches 4, and onResume shows a loaded ad and resets the count.
 */
package com.jalnevia.ali.greenbeanrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalnevia.ali.greenbeanrecipes.Model.RecipeAdapter;
import com.jalnevia.ali.greenbeanrecipes.Model.RecipeManager;
import com.jalnevia.ali.greenbeanrecipes.Model.RecipeRecycleViewAdapter;

/**
 * Lists all recipes, or only the favorites when started with MyConstants.isFavorite true.
 */
public class MainActivity extends AppCompatActivity {
    /** Clicks on the main list since an interstitial was last shown; RecipeRecycleViewAdapter counts them. */
    public static int clickCount = 0;
    /**
     * Static and replaced in every onCreate, so requestNewInterstitialIfNeeded and onResume always
     * use the one made by the most recently created MainActivity.
     */
    private static InterstitialAd interstitial;

    /**
     * Set only in favorites mode; onCreateOptionsMenu and onResume test it for null to tell the
     * two modes apart.
     */
    private RecipeAdapter favAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecipeManager recipeManager = MyApplication.getMyApplicationObject().recipeManager;
        // A missing extra defaults to false, which gives the full list.
        if (getIntent().getBooleanExtra(MyConstants.isFavorite, false)) {
            ListView favListView = new ListView(this);
            favAdapter = new RecipeAdapter(this, recipeManager.favRecipeList);
            favListView.setAdapter(favAdapter);
            favListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent launchNewIntent = new Intent(MainActivity.this, RecipeDetailActivity.class);
                    // The position indexes favRecipeList, not recipeList, so the "favoriteRecipe"
                    // flag tells the detail screen which list to read.
                    launchNewIntent.putExtra(MyConstants.SELECTED_RECIPE_POSITION, position);
                    launchNewIntent.putExtra("favoriteRecipe", true);
                    startActivity(launchNewIntent);
                }
            });
            // Built in code, so this ListView is the only child of the content view.
            setContentView(favListView);
            setTitle("Favorites");
        } else {
            setContentView(R.layout.activity_main);
            RecyclerView recyclerView = findViewById(R.id.recipe_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new RecipeRecycleViewAdapter(this, recipeManager.recipeList));
        }
        // Made in both modes, with the unit id from resources; nothing is loaded until
        // requestNewInterstitialIfNeeded is called.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the full list gets the item, so a favorites screen never offers to open another.
        if (favAdapter == null) {
            menu.add("Favorites").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selection opens favorites, since this menu holds only that one item.
        startActivity(new Intent(this, MainActivity.class).putExtra(MyConstants.isFavorite, true));
        return true;
    }

    /* Loads a new interstitial once the main list has had 4 clicks without one shown */
    public static void requestNewInterstitialIfNeeded() {
        // With a count of 3 nothing loads; at 4 or more every call requests a fresh ad. The ad
        // arrives later, so a following onResume shows it.
        if (clickCount >= 4) {
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A recipe unfavorited on the detail screen leaves the list on return.
        if (favAdapter != null) {
            favAdapter.notifyDataSetChanged();
        }
        // The count resets only when an ad is actually shown. For example, with clickCount at 4
        // and an ad loaded, returning here shows it and sets the count to 0.
        if (interstitial.isLoaded()) {
            interstitial.show();
            clickCount = 0;
        }
    }
}
