/*
 * Reads and writes an Option as a JSON object of eight required fields, mapping snake_case keys
 * such as data_type and enum_items to the camelCase properties of Option. Each field type gets its
 * own delegate adapter, obtained once from Moshi in the constructor. fromJson gathers values into
 * nullable locals and then checks that every one was present. Nested enum items go through the
 * list adapter, so each element is decoded by whatever adapter Moshi holds for EnumItem, and
 * toJson emits all eight keys in the same order as options.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiTicketingProductResponse_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTicketingProductResponse.Option>() {

    /**
     * Position in this list is the index that selectName returns: data_format is 4, enum_items is
     * 6 and required is 7.
     */
    private val options =
        JsonReader.Options.of("slug", "name", "description", "data_type", "data_format", "data_enum", "enum_items", "required")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")
    /**
     * DataType and DataFormat values are converted by the adapters Moshi supplies for those types,
     * so their JSON form is decided there.
     */
    private val dataTypeAdapter: JsonAdapter<ApiTicketingProductResponse.DataType> = moshi.adapter(
        ApiTicketingProductResponse.DataType::class.java,
        emptySet(),
        "dataType"
    )
    private val dataFormatAdapter: JsonAdapter<ApiTicketingProductResponse.DataFormat> = moshi.adapter(
        ApiTicketingProductResponse.DataFormat::class.java,
        emptySet(),
        "dataFormat"
    )
    /**
     * This single Boolean adapter, built for the primitive type, is reused for both data_enum and
     * required.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "dataEnum"
    )
    /**
     * Types.newParameterizedType builds List<EnumItem> so that Moshi looks up a list adapter whose
     * elements use the EnumItem adapter rather than a raw list.
     */
    private val enumItemsAdapter: JsonAdapter<List<ApiTicketingProductResponse.EnumItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ApiTicketingProductResponse.EnumItem::class.java
        ),
        emptySet(),
        "enumItems"
    )

    override fun fromJson(reader: JsonReader): ApiTicketingProductResponse.Option {
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var dataType: ApiTicketingProductResponse.DataType? = null
        var dataFormat: ApiTicketingProductResponse.DataFormat? = null
        var dataEnum: Boolean? = null
        var enumItems: List<ApiTicketingProductResponse.EnumItem>? = null
        var required: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their whole value, including
            // nested objects or arrays. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader
                )
                3 -> dataType = dataTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dataType",
                    "data_type",
                    reader
                )
                4 -> dataFormat = dataFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dataFormat",
                    "data_format",
                    reader
                )
                // A JSON null for a Boolean throws instead of defaulting to false, so false must
                // be sent explicitly.
                5 -> dataEnum = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dataEnum",
                    "data_enum",
                    reader
                )
                // An empty array is accepted and gives an empty list; only null or an absent key
                // is rejected.
                6 -> enumItems = enumItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "enumItems",
                    "enum_items",
                    reader
                )
                7 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "required",
                    "required",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence checks run after endObject, in argument order. If both data_type and required
        // are absent, the error names data_type because it is checked first.
        reader.endObject()
        return ApiTicketingProductResponse.Option(
            slug ?: throw Util.missingProperty("slug", "slug", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
            dataFormat ?: throw Util.missingProperty("dataFormat", "data_format", reader),
            dataEnum ?: throw Util.missingProperty("dataEnum", "data_enum", reader),
            enumItems ?: throw Util.missingProperty("enumItems", "enum_items", reader),
            required ?: throw Util.missingProperty("required", "required", reader)
        )
    }

    /**
     * Writes all eight keys in the same order as options, with each value passed to its delegate
     * adapter. Null input is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ApiTicketingProductResponse.Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("data_type")
        dataTypeAdapter.toJson(writer, value.dataType)
        writer.name("data_format")
        dataFormatAdapter.toJson(writer, value.dataFormat)
        writer.name("data_enum")
        booleanAdapter.toJson(writer, value.dataEnum)
        writer.name("enum_items")
        enumItemsAdapter.toJson(writer, value.enumItems)
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(56) {
            append("GeneratedJsonAdapter(")
            append("ApiTicketingProductResponse.Option")
            append(')')
        }
    }
}
