/*
 * Shows one recipe, picked by position from either the favorites or the full list, lets the user
 * toggle it as a favorite, and opens the instructions screen. The chosen recipe is kept in the
 * static selectedRecipe, which RecipeInstructions reads, so it is set here before that screen
 * starts. Favorite changes go to RecipeManager's in-memory list and are written to preferences in
 * onPause. A banner ad is shown only once it loads. An interstitial is shown on resume when one is
 * loaded, and a static count of resumes without one decides when to request a new one.
 */
package com.jalnevia.ali.greenbeanrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalnevia.ali.greenbeanrecipes.Model.Recipe;

public class RecipeDetailActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this screen and is read by RecipeInstructions while the process
     * lives.
     */
    public static Recipe selectedRecipe;

    InterstitialAd interstitial;
    AdView mAdView;
    /**
     * Static, so the count of resumes without an interstitial carries over between instances of
     * this screen.
     */
    private static int showCount = 0;

    private ImageButton favButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail);

        // Both extras come from the launching screen; a missing boolean reads as false and a
        // missing position as 0.
        boolean myFavBolean = getIntent().getExtras().getBoolean("favoriteRecipe");
        int selectedRecipePosition = getIntent().getExtras().getInt(MyConstants.SELECTED_RECIPE_POSITION);
        // True means the position indexes favRecipeList, otherwise recipeList, so the caller must
        // pass a position from the matching list.
        if (myFavBolean) {
            selectedRecipe = (Recipe) MyApplication.getMyApplicationObject().recipeManager.favRecipeList.get(selectedRecipePosition);
        } else {
            selectedRecipe = (Recipe) MyApplication.getMyApplicationObject().recipeManager.recipeList.get(selectedRecipePosition);
        }

        // Recipe number 3, for example, shows the drawable "recipe_3".
        String imageName  = "recipe_" + selectedRecipe.number;
        ImageView fullImage = findViewById(R.id.detail_image);
        fullImage.setImageResource(MyApplication.getMyApplicationObject().getResources().getIdentifier(imageName , "drawable", getPackageName()));
        TextView overViewTextView = findViewById(R.id.detail_overview);
        overViewTextView.setText(selectedRecipe.overview);
        TextView prepTimeTextView = findViewById(R.id.detail_preptime);
        prepTimeTextView.setText(selectedRecipe.prepTime);

        Button goButton = findViewById(R.id.instruction_button);
        goButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent recipeInstructionsIntent = new Intent(RecipeDetailActivity.this, RecipeInstructions.class);
                // The number lets RecipeInstructions find the recipe in recipeList when
                // selectedRecipe is null after the process is recreated.
                recipeInstructionsIntent.putExtra("recipeNumber", selectedRecipe.number);
                startActivity(recipeInstructionsIntent);
            }
        });

        favButton = findViewById(R.id.fav_button);
        // The initial icon reflects whether a recipe with this number is already a favorite.
        if (MyApplication.getMyApplicationObject().recipeManager.isRecipeInFavorites(selectedRecipe)){
            favButton.setImageResource(R.drawable.fav_on);
        } else{
            favButton.setImageResource(R.drawable.fav_off);
        }

        favButton.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               // Status is checked again on each click so the icon follows the manager's list.
               // Only the in-memory list changes here; onPause stores it with saveFavorites.
               if (MyApplication.getMyApplicationObject().recipeManager.isRecipeInFavorites(selectedRecipe)){
                   MyApplication.getMyApplicationObject().recipeManager.removeFromFav(selectedRecipe);
                   favButton.setImageResource(R.drawable.fav_off);
                   Toast.makeText(getApplicationContext(),"Recipe Unfavorite", Toast.LENGTH_SHORT).show();
               }
               else {
                   MyApplication.getMyApplicationObject().recipeManager.addToFav(selectedRecipe);
                   favButton.setImageResource(R.drawable.fav_on);
                   Toast.makeText(getApplicationContext(),"Recipe Favorite", Toast.LENGTH_SHORT).show();
               }
           }
        });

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

        interstitial = new InterstitialAd(this);
        // The interstitial is created without loading an ad; the first load happens in
        // requestNewInterstitialIfNeeded once the count reaches 4.
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        overViewTextView.setMovementMethod(new ScrollingMovementMethod());
        setTitle(selectedRecipe.name);
    }

    /* Requests a new interstitial once the counter has reached its threshold */
    private void requestNewInterstitialIfNeeded() {
        // Trace: the count starts at 0, the first three resumes without a loaded ad only raise it
        // to 3, and the fourth raises it to 4 and requests an ad; later resumes keep requesting
        // until one is shown, which resets the count to 0.
        if (showCount >= 4) {
            requestNewInterstitial();
        }
    }

    /* Loads a new Interstitial Ad */
    private void requestNewInterstitial() {
        // The request lists one device as a test device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        interstitial.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();

        /* If the Interstitial is loaded and ready then show the Interstitial */
        if (interstitial.isLoaded()) {
            interstitial.show();
            // Showing the ad restarts the count, so four more resumes without an ad are needed
            // before the next request.
            showCount = 0;
        } else {
            /* Increment the counter, and request a new interstitial if needed */
            showCount++;
            requestNewInterstitialIfNeeded();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The whole favorites list is saved on every pause, whether or not it changed.
        MyApplication.getMyApplicationObject().recipeManager.saveFavorites();
    }
}
