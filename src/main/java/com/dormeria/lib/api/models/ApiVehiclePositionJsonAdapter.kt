package com.dormeria.lib.api.models

import oq.h_2
import oq.m_2
import oq.r_2
import oq.u_2
import qy.v0_2

class ApiVehiclePositionJsonAdapter(moshi: u_2) : h_2<ApiVehiclePosition>() {
    private val options: m_2.b_2 = m_2.b_2.a("lat", "lng", "heading")
    /**
     * Shared by lat and lng; a null value for either throws, since coordinates have no default.
     */
    private val doubleAdapter: h_2<Double> = moshi.f(Double::class.java, v0_2.d(), "lat")
    /**
     * Requested as the boxed Float type because heading is nullable. Its value is stored without a
     * null check.
     */
    private val nullableFloatAdapter: h_2<Float> = moshi.f(Float::class.javaObjectType, v0_2.d(), "heading")

    override fun c(reader: m_2): ApiVehiclePosition {
        reader.c()
        var lat: Double? = null
        var lng: Double? = null
        var heading: Float? = null
        while (reader.t()) {
            when (reader.k0(options)) {
                0 ->
                    lat = doubleAdapter.c(reader) ?: throw qq.b_2.w("lat", "lat", reader)
                1 ->
                    lng = doubleAdapter.c(reader) ?: throw qq.b_2.w("lng", "lng", reader)
                2 ->
                    heading = nullableFloatAdapter.c(reader)
                -1 -> {
                    // Names outside options reach this branch and set no field.
                    reader.A0()
                    reader.B0()
                }
            }
        }
        reader.l()
        // A missing lat or lng fails here after the object ends, while a missing heading stays
        // null.
        return ApiVehiclePosition(
            lat = lat ?: throw qq.b_2.o("lat", "lat", reader),
            lng = lng ?: throw qq.b_2.o("lng", "lng", reader),
            heading = heading
        )
    }

    override fun j(writer: r_2, value_: ApiVehiclePosition?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()
        writer.G("lat")
        doubleAdapter.j(writer, value_.lat)
        writer.G("lng")
        doubleAdapter.j(writer, value_.lng)
        writer.G("heading")
        nullableFloatAdapter.j(writer, value_.heading)
        writer.z()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiVehiclePosition)"
}
