/*
 * Maps JSON strings to Android Uri through Uri.parse, and writes a Uri back as its toString text.
 * A null passes through as null in both directions.
 */
package com.dormeria.lib.api.dagger

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class JsonUriAdapter : JsonAdapter<Uri>() {
  @FromJson
  override fun fromJson(reader: JsonReader): Uri? {
    return reader.readJsonValue()?.let {
      // A number, boolean, array or object makes check throw IllegalStateException.
      check(it is String) { "expected raw value type is String, actual type: ${it.javaClass}" }
      Uri.parse(it)
    }
  }

  @ToJson
  override fun toJson(
    writer: JsonWriter,
    uri: Uri?,
  ) {
    if (uri == null) {
      writer.nullValue()
    } else {
      writer.value(uri.toString())
    }
  }
}
