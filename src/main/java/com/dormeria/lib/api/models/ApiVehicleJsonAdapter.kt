package com.dormeria.lib.api.models

import oq.h_2
import oq.m_2
import oq.r_2
import oq.u_2
import qy.v0_2

/**
 * Branch numbers in c follow the order of names in options. The nullable fields have no null
 * check, and the rest throw.
 */
class ApiVehicleJsonAdapter(moshi: u_2) : h_2<ApiVehicle>() {
    private val options: m_2.b_2 = m_2.b_2.a(
        "license_plate",
        "nickname",
        "manufacturer",
        "model",
        "fuel_type",
        "operator_information",
        "avatar",
        "seats",
        "storage_spaces"
    )
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, v0_2.d(), "licensePlate")
    /**
     * Kept apart from stringAdapter for operatorInfo, whose value is stored without a null check.
     */
    private val nullableStringAdapter: h_2<String> = moshi.f(String::class.java, v0_2.d(), "operatorInfo")
    private val avatarAdapter: h_2<ApiAvatar> = moshi.f(ApiAvatar::class.java, v0_2.d(), "avatar")
    /**
     * Shared by seats and storageSpaces. A JSON null for either throws here instead of becoming
     * zero.
     */
    private val intAdapter: h_2<Int> = moshi.f(Int::class.java, v0_2.d(), "seats")

    override fun c(reader: m_2): ApiVehicle {
        reader.c()
        var licensePlate: String? = null
        var nickname: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var fuelType: String? = null
        var operatorInfo: String? = null
        var avatar: ApiAvatar? = null
        var seats: Int? = null
        var storageSpaces: Int? = null
        while (reader.t()) {
            when (reader.k0(options)) {
                0 ->
                    licensePlate = stringAdapter.c(reader) ?: throw qq.b_2.w("licensePlate", "license_plate", reader)
                1 ->
                    nickname = stringAdapter.c(reader) ?: throw qq.b_2.w("nickname", "nickname", reader)
                2 ->
                    manufacturer = stringAdapter.c(reader) ?: throw qq.b_2.w("manufacturer", "manufacturer", reader)
                3 ->
                    model = stringAdapter.c(reader) ?: throw qq.b_2.w("model", "model", reader)
                4 ->
                    fuelType = stringAdapter.c(reader) ?: throw qq.b_2.w("fuelType", "fuel_type", reader)
                // operatorInfo and avatar take null as read. A repeated key overwrites the earlier
                // value, as in every branch.
                5 ->
                    operatorInfo = nullableStringAdapter.c(reader)
                6 ->
                    avatar = avatarAdapter.c(reader)
                7 ->
                    seats = intAdapter.c(reader) ?: throw qq.b_2.w("seats", "seats", reader)
                8 ->
                    storageSpaces =
                        intAdapter.c(reader) ?: throw qq.b_2.w("storageSpaces", "storage_spaces", reader)
                -1 -> {
                    // Names outside options reach this branch and set no field.
                    reader.A0()
                    reader.B0()
                }
            }
        }
        reader.l()
        // Missing required keys are reported only after the whole object is read; operatorInfo and
        // avatar simply stay null.
        return ApiVehicle(
            licensePlate = licensePlate ?: throw qq.b_2.o("licensePlate", "license_plate", reader),
            nickname = nickname ?: throw qq.b_2.o("nickname", "nickname", reader),
            manufacturer = manufacturer ?: throw qq.b_2.o("manufacturer", "manufacturer", reader),
            model = model ?: throw qq.b_2.o("model", "model", reader),
            fuelType = fuelType ?: throw qq.b_2.o("fuelType", "fuel_type", reader),
            operatorInfo = operatorInfo,
            avatar = avatar,
            seats = seats ?: throw qq.b_2.o("seats", "seats", reader),
            storageSpaces = storageSpaces ?: throw qq.b_2.o("storageSpaces", "storage_spaces", reader)
        )
    }

    override fun j(writer: r_2, value_: ApiVehicle?) {
        // Null is rejected instead of written; nullable values need the null-safe wrapper named in
        // the message.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()
        writer.G("license_plate")
        stringAdapter.j(writer, value_.licensePlate)
        writer.G("nickname")
        stringAdapter.j(writer, value_.nickname)
        writer.G("manufacturer")
        stringAdapter.j(writer, value_.manufacturer)
        writer.G("model")
        stringAdapter.j(writer, value_.model)
        writer.G("fuel_type")
        stringAdapter.j(writer, value_.fuelType)
        writer.G("operator_information")
        // The key is written before the value whether or not operatorInfo is null.
        nullableStringAdapter.j(writer, value_.operatorInfo)
        writer.G("avatar")
        avatarAdapter.j(writer, value_.avatar)
        writer.G("seats")
        intAdapter.j(writer, value_.seats)
        writer.G("storage_spaces")
        intAdapter.j(writer, value_.storageSpaces)
        writer.z()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiVehicle)"
}
