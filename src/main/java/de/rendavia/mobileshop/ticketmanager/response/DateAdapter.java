/*
 * Converts between java.util.Date and the ticket JSON's timestamp strings for Gson. Reading
 * honours the offset in the text, and writing always uses UTC. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the ticket JSON: ISO 8601 text with a zone offset, e.g. "2024-05-01T12:30:00+02:00",
 * written the same way in UTC.
 */
public final class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * XXX reads an offset such as +02:00 or Z, and Locale.US keeps digits independent of the
     * device language.
     */
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null and an empty string both read as a null Date instead of a parse error.
        if (json == null || json.isJsonNull() || json.getAsString().length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException("Not a date: " + json, e);
        }
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        // In UTC the offset is written as Z, so a date read from 2024-05-01T12:30:00+02:00 is
        // written back as 2024-05-01T10:30:00Z.
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return new JsonPrimitive(format.format(src));
    }
}
