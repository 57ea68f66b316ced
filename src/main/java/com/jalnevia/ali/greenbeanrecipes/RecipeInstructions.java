/*
 * Shows the selected recipe's ingredients as a list and its instructions as scrollable text, with
 * "$$$" turned into line breaks. A banner ad is shown only once it has loaded.
 */
package com.jalnevia.ali.greenbeanrecipes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalnevia.ali.greenbeanrecipes.Model.Recipe;

/**
 * Reads RecipeDetailActivity.selectedRecipe, which that screen sets before this one starts. When
 * the system recreates this screen alone after killing the process, the intent's "recipeNumber"
 * finds the recipe again.
 */
public class RecipeInstructions extends AppCompatActivity {
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_instructions);
        // The lookup runs only when the static is null; a missing "recipeNumber" extra reads as 0,
        // and if no recipe matches, selectedRecipe stays null.
        if (RecipeDetailActivity.selectedRecipe == null) {
            for (Object recipe : MyApplication.getMyApplicationObject().recipeManager.recipeList) {
                // The loop keeps going after a match, so the last recipe with that number in the
                // list wins.
                if (((Recipe) recipe).number == getIntent().getIntExtra("recipeNumber", 0)) {
                    RecipeDetailActivity.selectedRecipe = (Recipe) recipe;
                }
            }
        }

        ListView myListView = findViewById(R.id.ingredients);
        // Each ingredient string becomes one row of the platform's single-text list layout.
        ArrayAdapter myAdapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,RecipeDetailActivity.selectedRecipe.ingredients);
        myListView.setAdapter(myAdapter);

        TextView instructionTextView = findViewById(R.id.instructions);
        // Instructions store line breaks as "$$$", so "Chop.$$$Boil." shows as "Chop." and "Boil."
        // on two lines.
        String instructionsText = RecipeDetailActivity.selectedRecipe.instructions.replace("$$$", "\n");
        instructionTextView.setText(instructionsText);
        // A scrolling movement method lets the text view scroll long instructions inside its own
        // bounds.
        instructionTextView.setMovementMethod(new ScrollingMovementMethod());
        setTitle(RecipeDetailActivity.selectedRecipe.name);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner becomes visible only after an ad has loaded.
                mAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On failure the banner is removed from the layout so it takes no space.
                mAdView.setVisibility(View.GONE);
            }
        });
    }
}
