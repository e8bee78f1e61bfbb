/*
 * Maps ApiProduct.PassengerOption to and from a JSON object with nine keys. Five of them are
 * required and non-null: data_type, slug, localized_name, option_type and bookable. The four
 * remaining localized text fields may be absent or null. fromJson collects the values into
 * nullable locals while scanning, then builds the object, throwing for any required key that is
 * still unset. toJson emits all nine keys in table order, delegating each value to the adapter for
 * its type.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiProduct_PassengerOptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct.PassengerOption>() {
    /**
     * Index order here drives the when branches in fromJson: data_type is 0 and bookable is 8.
     */
    private val options = JsonReader.Options.of(
        "data_type",
        "slug",
        "localized_name",
        "localized_info",
        "localized_description",
        "localized_link",
        "localized_link_text",
        "option_type",
        "bookable"
    )

    /**
     * Adapter for ApiProduct.DataType, obtained from Moshi. This class does no conversion of its
     * own for that type.
     */
    private val dataTypeAdapter = moshi.adapter(ApiProduct.DataType::class.java, emptySet(), "dataType")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "slug")

    /**
     * This is the same String type as stringAdapter; only the handling differs. Results from this
     * adapter are stored without a null check, so an absent key and an explicit JSON null both end
     * up as a null property.
     */
    private val nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "localizedInfo")

    private val optionTypeAdapter =
        moshi.adapter(ApiProduct.PassengerOption.OptionType::class.java, emptySet(), "optionType")

    private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "bookable")

    /**
     * The capacity 48 matches the label length: 21 for the prefix, 26 for
     * "ApiProduct.PassengerOption" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ApiProduct.PassengerOption").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiProduct.PassengerOption {
        var dataType: ApiProduct.DataType? = null
        var slug: String? = null
        var localizedName: String? = null
        var localizedInfo: String? = null
        var localizedDescription: String? = null
        var localizedLink: String? = null
        var localizedLinkText: String? = null
        var optionType: ApiProduct.PassengerOption.OptionType? = null
        var bookable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is consumed here together with its value, so extra server
                    // fields never cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> dataType = dataTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataType", "data_type", reader)

                1 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)

                2 -> localizedName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("localizedName", "localized_name", reader)

                // Keys 3 to 6 have no null check and no missingProperty check later, which is what
                // makes them optional.
                3 -> localizedInfo = nullableStringAdapter.fromJson(reader)
                4 -> localizedDescription = nullableStringAdapter.fromJson(reader)
                5 -> localizedLink = nullableStringAdapter.fromJson(reader)
                6 -> localizedLinkText = nullableStringAdapter.fromJson(reader)
                7 -> optionType = optionTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("optionType", "option_type", reader)

                8 -> bookable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookable", "bookable", reader)
            }
        }
        reader.endObject()
        // Only the five required locals are checked here, in constructor order. The four localized
        // fields pass through as read, so any of them may be null.
        return ApiProduct.PassengerOption(
            dataType = dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            localizedName = localizedName ?: throw Util.missingProperty("localizedName", "localized_name", reader),
            localizedInfo = localizedInfo,
            localizedDescription = localizedDescription,
            localizedLink = localizedLink,
            localizedLinkText = localizedLinkText,
            optionType = optionType ?: throw Util.missingProperty("optionType", "option_type", reader),
            bookable = bookable ?: throw Util.missingProperty("bookable", "bookable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProduct.PassengerOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_type")
        dataTypeAdapter.toJson(writer, value_.dataType)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("localized_name")
        stringAdapter.toJson(writer, value_.localizedName)
        writer.name("localized_info")
        // A null localized field is passed straight to the nullable adapter rather than skipped,
        // so its key name is still written first.
        nullableStringAdapter.toJson(writer, value_.localizedInfo)
        writer.name("localized_description")
        nullableStringAdapter.toJson(writer, value_.localizedDescription)
        writer.name("localized_link")
        nullableStringAdapter.toJson(writer, value_.localizedLink)
        writer.name("localized_link_text")
        nullableStringAdapter.toJson(writer, value_.localizedLinkText)
        writer.name("option_type")
        optionTypeAdapter.toJson(writer, value_.optionType)
        writer.name("bookable")
        booleanAdapter.toJson(writer, value_.bookable)
        writer.endObject()
    }
}
