/*
 * Keeps two in-memory lists of Recipe: all recipes read from the bundled recipes.json asset, and
 * the favorites kept as a JSON array string in the application's preferences under
 * MyConstants.key_fav. loadAllFavRecipes must run before isRecipeInFavorites, addToFav,
 * removeFromFav or saveFavorites, because those use favRecipeList, which is null until it runs.
 * Favorites are matched by recipe number rather than by object. Changes stay in memory until
 * saveFavorites writes the whole list back.
 */
package com.jalnevia.ali.greenbeanrecipes.Model;

import com.jalnevia.ali.greenbeanrecipes.MyApplication;
import com.jalnevia.ali.greenbeanrecipes.MyConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeManager {
    public List<Object> favRecipeList;
    public List<Object> recipeList;

    public void loadAllFavRecipes(){
        favRecipeList = new ArrayList<Object>();
        try {
            // With nothing saved the default is an empty string; JSONArray then throws
            // JSONException, which is caught below, leaving an empty favorites list.
            String recipeJsonString = MyApplication.getMyApplicationObject().preferences.getString(MyConstants.key_fav,"");
            JSONArray allRecipes = new JSONArray(recipeJsonString);
            for (int i = 0; i < allRecipes.length(); i++) {
                JSONObject theRecipe = allRecipes.getJSONObject(i);
                Recipe recipe = Recipe.loadRecipeFromJsonObject(theRecipe);
                favRecipeList.add(recipe);
            }
        } catch (JSONException e) {
            // If parsing fails partway, recipes added before the failure stay in the list.
            e.printStackTrace();
        }
    }

    public boolean isRecipeInFavorites(Recipe theRecipe){
        boolean isInFav = false;
        for(int i=0; i< this.favRecipeList.size(); i++) {
            Recipe r = (Recipe) this.favRecipeList.get(i);
            // Matching by number means a different Recipe object with the same number counts as
            // already a favorite.
            if (r.number == theRecipe.number){
                isInFav = true;
                break;
            }
        }
        return isInFav;
    }

    public void addToFav(Recipe theRecipe){
        // Adding a recipe whose number is already listed does nothing, so the list holds no
        // duplicate numbers.
        if(this.isRecipeInFavorites(theRecipe) == false) {
            this.favRecipeList.add(theRecipe);
        }
    }

    public void removeFromFav(Recipe theRecipe){
        for(int i=0; i< this.favRecipeList.size(); i++){
            Recipe r = (Recipe) this.favRecipeList.get(i);
            if (r.number == theRecipe.number){
                // Breaking right after the removal avoids the index shift it causes, and only the
                // first recipe with that number is removed.
                this.favRecipeList.remove(i);
                break;
            }
        }
    }

    public void saveFavorites() {
        String newJsonArray = "[";
        for (int i=0; i < this.favRecipeList.size(); i++) {
            Recipe theRecipe = (Recipe) this.favRecipeList.get(i);
            newJsonArray = newJsonArray + theRecipe.convertToJsonString() + ", ";
        }
        // The trailing ", " is cut only when there is at least one recipe; two recipes give
        // "[{...}, {...}]" and an empty list gives "[]".
        if (this.favRecipeList.size() >= 1) {
            newJsonArray = newJsonArray.substring(0, newJsonArray.length() - 2);
        }
        newJsonArray = newJsonArray + "]";
        // apply saves in the background, so the method returns before the write reaches storage.
        MyApplication.getMyApplicationObject().preferences.edit().putString(MyConstants.key_fav, newJsonArray).apply();
    }

    /* This method loads all our recipes from our recipes.json file */
    public void loadAllRecipesFromFile(){
        recipeList = new ArrayList<Object>();
        try {
            // Each top-level "recipes" entry becomes one Recipe, in file order, which is the order
            // the screens index by position.
            String loadedJson = loadDataFromJson();
            JSONObject reader = new JSONObject(loadedJson); // Create a JSONObject with the JSON string we read.
            JSONArray allRecipes = reader.getJSONArray("recipes"); // create a JSONArray
            for (int i = 0; i < allRecipes.length(); i++) {
                JSONObject theRecipe = allRecipes.getJSONObject(i);
                Recipe recipe = Recipe.loadRecipeFromJsonObject(theRecipe);
                recipeList.add(recipe);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /* Load the recipes from our json file */
    public static String loadDataFromJson() {
        String recipe = null;
        try {
            InputStream is = MyApplication.getMyApplicationObject().getAssets().open("recipes.json");
            // Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; on
            // IOException it returns null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            recipe = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return recipe;
    }
}
