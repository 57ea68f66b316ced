/*
 * Builds the one RecipeManager and the default SharedPreferences when the process starts, and
 * exposes itself through a static getter so activities and tests reach them. The static reference
 * and preferences are set before the recipes load, and favorites load after all recipes. All of
 * this runs before any activity's onCreate.
 */
package com.jalnevia.ali.greenbeanrecipes;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalnevia.ali.greenbeanrecipes.Model.RecipeManager;

/**
 * Loads the recipes and the stored favorites once, at start, for every screen to share.
 */
public class MyApplication extends Application {
    private static MyApplication myApplicationObject;

    public SharedPreferences preferences;
    public RecipeManager recipeManager;

    public static MyApplication getMyApplicationObject() {
        return myApplicationObject;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplicationObject = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        recipeManager = new RecipeManager();
        recipeManager.loadAllRecipesFromFile();
        recipeManager.loadAllFavRecipes();
    }
}
