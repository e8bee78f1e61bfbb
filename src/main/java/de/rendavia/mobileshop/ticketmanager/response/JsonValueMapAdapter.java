/*
 * Turns a Gson object tree into nested plain Java values by recursion. toMap walks an object's
 * entries, and toValue picks a value by its JSON kind. toValue calls back into toMap for nested
 * objects and into itself for array items.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import de.rendavia.mobileshop.ticketkauf.mticket.model.JsonValueMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON object into a JsonValueMap of plain values (String, Double, Boolean, null, nested
 * maps and lists).
 */
public final class JsonValueMapAdapter implements JsonDeserializer<JsonValueMap> {

    @Override
    public JsonValueMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A top-level array, primitive or JSON null gives null instead of a map.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        return toMap(json.getAsJsonObject());
    }

    private static JsonValueMap toMap(JsonObject object) {
        JsonValueMap map = new JsonValueMap();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private static Object toValue(JsonElement element) {
        // toValue returns null for JSON null, and toMap puts that null under the entry's key
        // instead of skipping it.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return toMap(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            List<Object> list = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Every number becomes a Double, so 5 reads as 5.0 and 7 inside an array as 7.0; a
            // numeric string such as "5" stays a String.
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }
}
