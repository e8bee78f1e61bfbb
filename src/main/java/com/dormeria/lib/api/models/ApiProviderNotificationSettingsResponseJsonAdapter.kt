/*
 * Reads and writes ApiProviderNotificationSettingsResponse as a JSON object whose four keys are
 * all required and non-null. fromJson fills locals by key index, skips unknown keys, and checks
 * for missing keys only after the object is closed. toJson writes the keys in the same fixed
 * order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import types.NotificationChannel

public class ApiProviderNotificationSettingsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProviderNotificationSettingsResponse>() {
    /**
     * The indices 0 to 3 in fromJson follow this order, so inserting a key here shifts the
     * branches below it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "channels")

    /**
     * One String adapter serves id, type and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val channelsAdapter: JsonAdapter<List<NotificationChannel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NotificationChannel::class.java,
            ),
            emptySet(),
            "channels",
        )

    override fun fromJson(reader: JsonReader): ApiProviderNotificationSettingsResponse {
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var channels: List<NotificationChannel>? = null

        reader.beginObject()
        // A repeated key overwrites its earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )

                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                // An explicit null fails at once with unexpectedNull; an empty array is accepted
                // and yields an empty list.
                3 -> channels = channelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channels",
                    "channels",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, or the reader would treat
                    // that value as the next key.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace first means a missing key is reported only once the object
        // has been read completely.
        reader.endObject()

        // Named arguments, so a property absent from the JSON throws missingProperty naming both
        // its property and JSON key.
        return ApiProviderNotificationSettingsResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            channels = channels ?: throw Util.missingProperty("channels", "channels", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProviderNotificationSettingsResponse?) {
        // Null models are refused; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("channels")
        channelsAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }

    /**
     * 61 is the exact result length: a 21-character prefix, 39 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("ApiProviderNotificationSettingsResponse")
        append(')')
    }
}
