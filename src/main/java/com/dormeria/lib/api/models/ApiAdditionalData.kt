/*
 * Holds two optional marketing automation flags, for the push and message center channels, each
 * mapped from a snake_case JSON key.
 */
package com.dormeria.lib.api.models

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAdditionalData(
  @Json(name = "marketing_automation_push_channel_enabled")
  val marketingAutomationPushChannelEnabled: Boolean?,
  @Json(name = "marketing_automation_message_center_channel_enabled")
  val marketingAutomationMessageCenterChannelEnabled: Boolean?,
)
