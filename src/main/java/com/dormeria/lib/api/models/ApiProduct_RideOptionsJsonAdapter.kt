/*
 * Serializes ApiProduct.RideOptions as a JSON object of five required keys: data_type, slug,
 * localized_name, option_type and bookable. None of the values may be null. fromJson reads the
 * keys in whatever order they arrive and ignores unknown keys. Once the object is closed, it
 * throws for the first required key that was never seen. toJson writes all five keys in table
 * order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiProduct_RideOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct.RideOptions>() {
    private val options = JsonReader.Options.of(
        "data_type",
        "slug",
        "localized_name",
        "option_type",
        "bookable"
    )

    /**
     * Moshi supplies this adapter for ApiProduct.DataType, so how that type's values are encoded
     * is decided there, not here.
     */
    private val dataTypeAdapter = moshi.adapter(ApiProduct.DataType::class.java, emptySet(), "dataType")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "slug")

    private val optionTypeAdapter =
        moshi.adapter(ApiProduct.RideOptions.OptionType::class.java, emptySet(), "optionType")

    private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "bookable")

    /**
     * The capacity 44 covers the 21-character prefix, the 22 characters of
     * "ApiProduct.RideOptions" and the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiProduct.RideOptions").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiProduct.RideOptions {
        var dataType: ApiProduct.DataType? = null
        var slug: String? = null
        var localizedName: String? = null
        var optionType: ApiProduct.RideOptions.OptionType? = null
        var bookable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The returned index picks the branch: 0 is data_type and 4 is bookable. -1 means the
            // key is unknown and must be skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> dataType = dataTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataType", "data_type", reader)

                1 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)

                2 -> localizedName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("localizedName", "localized_name", reader)

                3 -> optionType = optionTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("optionType", "option_type", reader)

                4 -> bookable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookable", "bookable", reader)
            }
        }
        reader.endObject()
        // Any required key that was absent leaves its local null, and the constructor call aborts
        // at the first one in argument order. For example, an object with only slug and bookable
        // fails on data_type.
        return ApiProduct.RideOptions(
            dataType = dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            localizedName = localizedName ?: throw Util.missingProperty("localizedName", "localized_name", reader),
            optionType = optionType ?: throw Util.missingProperty("optionType", "option_type", reader),
            bookable = bookable ?: throw Util.missingProperty("bookable", "bookable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProduct.RideOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the name table. The writer is left just after the
        // closing brace.
        writer.beginObject()
        writer.name("data_type")
        dataTypeAdapter.toJson(writer, value_.dataType)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("localized_name")
        stringAdapter.toJson(writer, value_.localizedName)
        writer.name("option_type")
        optionTypeAdapter.toJson(writer, value_.optionType)
        writer.name("bookable")
        booleanAdapter.toJson(writer, value_.bookable)
        writer.endObject()
    }
}
