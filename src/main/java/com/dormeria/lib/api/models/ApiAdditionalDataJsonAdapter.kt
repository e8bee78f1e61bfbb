/*
 * Reads and writes ApiAdditionalData as a JSON object, using one nullable Boolean adapter for both
 * fields. fromJson matches each key against a fixed option list by index, so a field whose key is
 * absent stays null. toJson writes both keys every time, including null values.
 */
package com.dormeria.lib.api.models

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

class ApiAdditionalDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAdditionalData>() {
  /**
   * The order here sets the indices used in fromJson: 0 is the push flag and 1 is the message
   * center flag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "marketing_automation_push_channel_enabled", "marketing_automation_message_center_channel_enabled"
        )

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "marketingAutomationPushChannelEnabled")

      override fun fromJson(reader: JsonReader): ApiAdditionalData {
    // Starting at null means a missing key gives a null field instead of an error.
    var marketingAutomationPushChannelEnabled: Boolean? = null
    var marketingAutomationMessageCenterChannelEnabled: Boolean? = null
    reader.c()
    while (reader.q()) {
      when (reader.l0(options)) {
        0 -> marketingAutomationPushChannelEnabled = booleanAdapter.fromJson(reader)
        1 -> marketingAutomationMessageCenterChannelEnabled = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.z0()
          reader.A0()
        }
      }
    }
    reader.m()
    return ApiAdditionalData(
          marketingAutomationPushChannelEnabled = marketingAutomationPushChannelEnabled,
          marketingAutomationMessageCenterChannelEnabled =
        marketingAutomationMessageCenterChannelEnabled
          )
  }

      override fun toJson(writer: JsonWriter, value_: ApiAdditionalData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.C("marketing_automation_push_channel_enabled")
    booleanAdapter.toJson(writer, value_.marketingAutomationPushChannelEnabled)
    writer.C("marketing_automation_message_center_channel_enabled")
    booleanAdapter.toJson(writer, value_.marketingAutomationMessageCenterChannelEnabled)
    writer.u()
  }

  /**
   * The capacity of 39 is the exact length of the fixed string built below: 21 plus 17 plus 1
   * characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ApiAdditionalData").append(')')
    }

}
