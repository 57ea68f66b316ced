/*
 * String keys shared between screens for intent extras and saved favorites.
 */
package com.jalnevia.ali.greenbeanrecipes;

public class MyConstants {
    public static final String SELECTED_RECIPE_POSITION = "Selected Recipe";
    public static final String key_fav = "Favorites";
    public static final String isFavorite = "isFavorite";
}
