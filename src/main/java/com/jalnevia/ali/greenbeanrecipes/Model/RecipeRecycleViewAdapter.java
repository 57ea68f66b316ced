/*
 * Binds Recipe objects to card rows in a RecyclerView and opens RecipeDetailActivity when a card
 * is tapped. The tapped position is sent with favoriteRecipe false, so the detail screen looks the
 * recipe up by that position in recipeManager.recipeList. That means the list given to this
 * adapter must be in the same order as recipeList. Each card gets its own click listener at bind
 * time, which reads the position saved on its holder.
 */
package com.jalnevia.ali.greenbeanrecipes.Model;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevia.ali.greenbeanrecipes.MainActivity;
import com.jalnevia.ali.greenbeanrecipes.MyConstants;
import com.jalnevia.ali.greenbeanrecipes.R;
import com.jalnevia.ali.greenbeanrecipes.RecipeDetailActivity;

import java.util.List;

public class RecipeRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<Object> mRecyclerViewItems;

    public RecipeRecycleViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own type, so
        // RecyclerView does not reuse one position's holder for another.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipe_layout, viewGroup, false);
        return new MenuItemViewHolder(menuItemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) viewHolder;

        // The cast assumes every element is a Recipe; any other type throws ClassCastException.
        Recipe theRecipe = (Recipe)mRecyclerViewItems.get(position);
        menuItemHolder.titleTextView.setText(theRecipe.name);
        menuItemHolder.overViewTextView.setText(theRecipe.overview);
        menuItemHolder.prepTimeTextView.setText(theRecipe.prepTime);
        // Recipe number 4, for example, looks up the drawable "recipe_4"; getIdentifier returns 0
        // when none matches.
        String imageName  = "recipe_" + theRecipe.number;
        menuItemHolder.iconImageView.setImageResource(mContext.getResources().getIdentifier(imageName , "drawable", mContext.getPackageName()));
        // The position is stored on the holder so the click listener, created below, reads the
        // value for this binding.
        menuItemHolder.orig_item_position =  position;

        // Binding again replaces the listener, so a card always opens the recipe it currently
        // shows.
        menuItemHolder.topCardViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increment the click counter
                MainActivity.clickCount++;
                // Check if we should request a new interstitial
                MainActivity.requestNewInterstitialIfNeeded();
                // Start the detail activity
                Intent launchNewIntent = new Intent(mContext,RecipeDetailActivity.class);
                // The detail screen uses this value as an index into recipeList because
                // favoriteRecipe is false.
                launchNewIntent.putExtra(MyConstants.SELECTED_RECIPE_POSITION, menuItemHolder.orig_item_position);
                launchNewIntent.putExtra("favoriteRecipe", false);
                mContext.startActivity(launchNewIntent);
            }
        });
    }

    /**
     * Finds the card's child views once when created, so each bind only sets their contents.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public CardView topCardViewLayout;
        public ImageView iconImageView;
        public TextView titleTextView;
        public TextView overViewTextView;
        public TextView prepTimeTextView;
        /**
         * Starts at 0 and is overwritten on every bind before any click can read it.
         */
        public int orig_item_position;

        MenuItemViewHolder(View view) {
            super(view);
            this.topCardViewLayout = view.findViewById(R.id.recipe_item_card_view);
            this.iconImageView = view.findViewById(R.id.image_recipe);
            this.titleTextView = view.findViewById(R.id.title_recipe);
            this.overViewTextView = view.findViewById(R.id.overView_recipe);
            this.prepTimeTextView = view.findViewById(R.id.prepTime_recipe);
            this.orig_item_position = 0;
        }
    }

}
