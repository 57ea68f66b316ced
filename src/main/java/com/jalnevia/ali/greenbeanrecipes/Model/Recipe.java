/*
 * Holds one recipe's fields and converts a recipe to and from the JSON object shape used by both
 * the bundled recipe list and the saved favorites. loadRecipeFromJsonObject reads every field as a
 * JSON string and parses number into an int, while convertToJsonString writes the same keys back
 * as text.
 */
package com.jalnevia.ali.greenbeanrecipes.Model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recipe {

    public int number;
    public String name;
    public String overview;
    public String prepTime;
    public String instructions;
    public String[] ingredients;

    public static Recipe loadRecipeFromJsonObject(JSONObject theRecipe) {
        Recipe recipe = new Recipe();
        try {
            // The number is stored as a JSON string and parsed here; a non-numeric value throws
            // NumberFormatException, which the JSONException catch below does not handle.
            recipe.number = Integer.parseInt(theRecipe.getString("number"));
            recipe.name = theRecipe.getString("name");
            recipe.overview = theRecipe.getString("overview");
            recipe.prepTime = theRecipe.getString("time");
            recipe.instructions = theRecipe.getString("instructions");
            JSONArray ingredients = theRecipe.getJSONArray("ingredients");
            recipe.ingredients = new String[ingredients.length()];
            for (int j = 0; j < ingredients.length(); j++) {
                // toString turns each element into text, so a numeric ingredient such as 2 is kept
                // as "2".
                recipe.ingredients[j] = ingredients.get(j).toString();
            }
        } catch (JSONException e) {
            // A missing key ends parsing early, and the partly filled recipe is still returned;
            // fields after the failure stay null, and number stays 0 if it was the failing key.
            e.printStackTrace();
        }
        return recipe;
    }

    /**
     * Writes the same keys loadRecipeFromJsonObject reads, with number as a string, so saved
     * favorites load back. JSONObject.quote escapes each text, quotes, backslashes and line breaks
     * included.
     */
    public String convertToJsonString(){
        /* Make sure the texts are "escaped" or else this won't work */
        String convertedString = "{\"number\": \"" + this.number + "\", ";
        convertedString = convertedString + "\"name\": " + JSONObject.quote(this.name) + ", ";
        convertedString = convertedString + "\"overview\": " + JSONObject.quote(this.overview) + ", ";
        convertedString = convertedString + "\"time\": " + JSONObject.quote(this.prepTime) + ", ";
        convertedString = convertedString + "\"instructions\": " + JSONObject.quote(this.instructions) + ", ";
        convertedString = convertedString + "\"ingredients\": [";
        for (int i = 0; i < this.ingredients.length; i++){
            convertedString = convertedString + JSONObject.quote(this.ingredients[i]) + ", ";
        }
        // Each ingredient is followed by ", ", so cutting two characters turns ["a", "b", into
        // ["a", "b" before the closing bracket is added.
        convertedString = convertedString.substring(0, convertedString.length() - 2); /* Remove the last comma */
        convertedString = convertedString + "]}";
        return convertedString;
    }

}
