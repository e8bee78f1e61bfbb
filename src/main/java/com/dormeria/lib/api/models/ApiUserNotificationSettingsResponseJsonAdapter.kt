package com.dormeria.lib.api.models

import notification.NotificationChannel
import oq.h_2
import oq.m_2
import oq.r_2
import oq.u_2
import oq.y_2
import qy.v0_2

/**
 * All four fields are required. An explicit null fails inside the loop, and a missing key fails
 * after the object ends, so no field ever gets a default.
 */
class ApiUserNotificationSettingsResponseJsonAdapter(moshi: u_2) : h_2<ApiUserNotificationSettingsResponse>() {
    /**
     * The branch numbers in c follow the position of each name here, so adding or reordering a
     * name needs the same change to those branches.
     */
    private val options: m_2.b_2 = m_2.b_2.a("id", "type", "name", "channels")
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, v0_2.d(), "id")
    private val listAdapter: h_2<List<NotificationChannel>> = moshi.f(
        y_2.j(List::class.java, NotificationChannel::class.java),
        v0_2.d(),
        "channels"
    )

    override fun c(reader: m_2): ApiUserNotificationSettingsResponse {
        reader.c()
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var channels: List<NotificationChannel>? = null
        while (reader.t()) {
            when (reader.k0(options)) {
                0 ->
                    id = stringAdapter.c(reader) ?: throw qq.b_2.w("id", "id", reader)
                1 ->
                    type = stringAdapter.c(reader) ?: throw qq.b_2.w("type", "type", reader)
                2 ->
                    name = stringAdapter.c(reader) ?: throw qq.b_2.w("name", "name", reader)
                3 ->
                    channels = listAdapter.c(reader) ?: throw qq.b_2.w("channels", "channels", reader)
                -1 -> {
                    // Names outside options reach this branch and set no field.
                    reader.A0()
                    reader.B0()
                }
            }
        }
        reader.l()
        // A later duplicate key has already overwritten an earlier one. Here only presence is
        // checked, and the error gives both the Kotlin name and the JSON name.
        return ApiUserNotificationSettingsResponse(
            id = id ?: throw qq.b_2.o("id", "id", reader),
            type = type ?: throw qq.b_2.o("type", "type", reader),
            name = name ?: throw qq.b_2.o("name", "name", reader),
            channels = channels ?: throw qq.b_2.o("channels", "channels", reader)
        )
    }

    override fun j(writer: r_2, value_: ApiUserNotificationSettingsResponse?) {
        // Null is rejected instead of written; nullable values need the null-safe wrapper named in
        // the message.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()
        writer.G("id")
        stringAdapter.j(writer, value_.id)
        writer.G("type")
        stringAdapter.j(writer, value_.type)
        writer.G("name")
        stringAdapter.j(writer, value_.name)
        writer.G("channels")
        listAdapter.j(writer, value_.channels)
        writer.z()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUserNotificationSettingsResponse)"
}
