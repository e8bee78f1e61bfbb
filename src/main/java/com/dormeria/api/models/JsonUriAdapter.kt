/*
 * Moshi adapter mapping a JSON string to an Android Uri and back; JSON null maps to a null Uri in
 * both directions.
 */
package com.dormeria.api.models

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class JsonUriAdapter : JsonAdapter<Uri?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Uri? {
        // Any non-string value, such as a number or an object, fails with an IllegalStateException
        // naming its type.
        return when (val value = reader.readJsonValue()) {
            null -> null
            is String -> Uri.parse(value)
            else -> error("expected raw value type is String, actual type: ${value.javaClass}")
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Uri?) {
        if (value == null) writer.nullValue() else writer.value(value.toString())
    }
}
