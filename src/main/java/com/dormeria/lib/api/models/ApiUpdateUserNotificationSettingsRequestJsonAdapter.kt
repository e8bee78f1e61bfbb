/*
 * Reads and writes ApiUpdateUserNotificationSettingsRequest as a JSON object with a required
 * string name and a required channels list. Each list element goes through whatever adapter the
 * Moshi instance supplies for NotificationChannel. fromJson collects keys in any order and checks
 * that both are present only after endObject. toJson writes name and then channels.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import notification.NotificationChannel

class ApiUpdateUserNotificationSettingsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdateUserNotificationSettingsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "channels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The list adapter is requested with a parameterized List<NotificationChannel> type, so the
   * element type is kept despite erasure. Moshi must be able to resolve an adapter for
   * NotificationChannel when this adapter is built.
   */
  private val channelsAdapter: JsonAdapter<List<NotificationChannel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NotificationChannel::class.java), emptySet(), "channels")

  override fun fromJson(reader: JsonReader): ApiUpdateUserNotificationSettingsRequest {
    var name: String? = null
    var channels: List<NotificationChannel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        // An explicit null list is rejected, while an empty array is accepted and yields an empty
        // list.
        1 -> channels = channelsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, after the whole object is read. A missing key therefore fails
    // only once the reader has passed the end of the object.
    return ApiUpdateUserNotificationSettingsRequest(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdateUserNotificationSettingsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("channels")
    channelsAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }

  /**
   * Initial capacity 62 is 21 + 40 + 1, the lengths of the appended parts.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ApiUpdateUserNotificationSettingsRequest")
      .append(')') }
}
