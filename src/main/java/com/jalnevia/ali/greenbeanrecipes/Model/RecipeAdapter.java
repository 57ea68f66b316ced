/*
 * Supplies list rows from a list of Recipe objects, each row showing title, overview, prep time
 * and an image. getView inflates recipe_layout only when no recycled view is passed in, and caches
 * its child views in a ViewHolder stored as the view's tag so reused rows skip the lookups. The
 * list is kept by reference, so changes to it show up after the list view refreshes.
 */
package com.jalnevia.ali.greenbeanrecipes.Model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevia.ali.greenbeanrecipes.R;

import java.util.List;

public class RecipeAdapter extends BaseAdapter {

    Context myContext;
    List<Object> myRecipeDataSource;

    public RecipeAdapter(Context context, List<Object> myData) {
        myContext = context;
        myRecipeDataSource = myData;
    }

    @Override
    public int getCount() {
        return myRecipeDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return myRecipeDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow positions and change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater layoutInflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast assumes every element is a Recipe; any other type throws ClassCastException.
        Recipe theRecipe = (Recipe) getItem(position);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.recipe_layout, parent, false);
            // The white background is set only on newly inflated rows, since reused rows already
            // carry it.
            convertView.setBackgroundColor(Color.WHITE);
            holder = new ViewHolder();
            holder.iconImageView = convertView.findViewById(R.id.image_recipe);
            holder.titleTextView = convertView.findViewById(R.id.title_recipe);
            holder.overViewTextView = convertView.findViewById(R.id.overView_recipe);
            holder.prepTimeTextView = convertView.findViewById(R.id.prepTime_recipe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.titleTextView.setText(theRecipe.name);
        holder.overViewTextView.setText(theRecipe.overview);
        holder.prepTimeTextView.setText(theRecipe.prepTime);
        // The image is picked by name, so recipe number 7 looks up the drawable "recipe_7";
        // getIdentifier returns 0 when no drawable has that name.
        String imageName = "recipe_" + theRecipe.number;
        holder.iconImageView.setImageResource(myContext.getResources().getIdentifier(imageName, "drawable", myContext.getPackageName()));
        return convertView;
    }

    // This holds the parts we have in our layout
    private static class ViewHolder {
        public ImageView iconImageView;
        public TextView titleTextView;
        public TextView overViewTextView;
        public TextView prepTimeTextView;
    }

}
