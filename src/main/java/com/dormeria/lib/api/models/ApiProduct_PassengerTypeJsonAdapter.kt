/*
 * Reads and writes ApiProduct.PassengerType as a JSON object of five keys. localized_info is the
 * only optional one. fromJson scans the keys in any order, skips unknown ones and stores the rest
 * in nullable locals. It then builds the object, failing with missingProperty for any required key
 * that never appeared. toJson writes the keys back in the fixed table order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiProduct_PassengerTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct.PassengerType>() {
    /**
     * The positions 0 to 4 of these names are the values selectName returns and the when branches
     * below match.
     */
    private val options = JsonReader.Options.of(
        "slug",
        "localized_name",
        "localized_info",
        "option_type",
        "bookable"
    )

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "slug")

    private val nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "localizedInfo")

    private val optionTypeAdapter =
        moshi.adapter(ApiProduct.PassengerType.OptionType::class.java, emptySet(), "optionType")

    private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "bookable")

    /**
     * The label "GeneratedJsonAdapter(ApiProduct.PassengerType)" is 21 + 24 + 1 = 46 characters,
     * hence the capacity.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiProduct.PassengerType").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiProduct.PassengerType {
        var slug: String? = null
        var localizedName: String? = null
        var localizedInfo: String? = null
        var optionType: ApiProduct.PassengerType.OptionType? = null
        var bookable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)

                1 -> localizedName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("localizedName", "localized_name", reader)

                // Neither a null nor an absent localized_info raises an error; the property is
                // simply left null.
                2 -> localizedInfo = nullableStringAdapter.fromJson(reader)
                3 -> optionType = optionTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("optionType", "option_type", reader)

                4 -> bookable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookable", "bookable", reader)
            }
        }
        reader.endObject()
        // slug, localized_name, option_type and bookable must each have appeared with a non-null
        // value. The first one missing, in this order, raises the error.
        return ApiProduct.PassengerType(
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            localizedName = localizedName ?: throw Util.missingProperty("localizedName", "localized_name", reader),
            localizedInfo = localizedInfo,
            optionType = optionType ?: throw Util.missingProperty("optionType", "option_type", reader),
            bookable = bookable ?: throw Util.missingProperty("bookable", "bookable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProduct.PassengerType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output always contains all five keys, including localized_info when its value is null.
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("localized_name")
        stringAdapter.toJson(writer, value_.localizedName)
        writer.name("localized_info")
        nullableStringAdapter.toJson(writer, value_.localizedInfo)
        writer.name("option_type")
        optionTypeAdapter.toJson(writer, value_.optionType)
        writer.name("bookable")
        booleanAdapter.toJson(writer, value_.bookable)
        writer.endObject()
    }
}
