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

/**
 * Reads RecipeDetailActivity.selectedRecipe, so that screen must have set it before this one
 * starts.
 */
public class RecipeInstructions extends AppCompatActivity {
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_instructions);

        ListView myListView = findViewById(R.id.ingredients);
        ArrayAdapter myAdapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,RecipeDetailActivity.selectedRecipe.ingredients);
        myListView.setAdapter(myAdapter);

        TextView instructionTextView = findViewById(R.id.instructions);
        // "$$$" in the stored text marks a line break, e.g. "Boil$$$Drain" shows as two lines.
        String instructionsText = RecipeDetailActivity.selectedRecipe.instructions.replace("$$$", "\n");
        instructionTextView.setText(instructionsText);
        // Lets the TextView scroll long instructions by itself.
        instructionTextView.setMovementMethod(new ScrollingMovementMethod());
        setTitle(RecipeDetailActivity.selectedRecipe.name);

        // The banner is shown after a successful load and set to GONE on failure.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdView.setVisibility(View.GONE);
            }
        });
    }
}
