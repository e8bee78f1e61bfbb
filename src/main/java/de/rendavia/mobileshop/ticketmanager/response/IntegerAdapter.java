/*
 * Tries an exact integer parse first and falls back to a double parse that drops the fraction.
 * Only text that neither parse accepts raises a JsonParseException.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads an Integer leniently: a number, a number in a string, or null for an empty string.
 */
public final class IntegerAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // getAsString also gives the text of a JSON number, so numbers and strings take the same
        // path; trimming lets " 7 " read as 7.
        String text = json.getAsString().trim();
        if (text.length() == 0) {
            return null;
        }
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            try {
                // The cast truncates toward zero, so "42.9" gives 42 and "-3.7" gives -3; values
                // beyond the int range saturate, so "3000000000" gives 2147483647.
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                throw new JsonParseException("Not an integer: " + json, e2);
            }
        }
    }
}
