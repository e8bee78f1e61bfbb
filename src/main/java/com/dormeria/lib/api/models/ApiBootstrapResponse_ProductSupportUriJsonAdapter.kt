/*
 * Converts between ApiBootstrapResponse.ProductSupportUri values and JSON objects with product_id
 * and support_website_uri keys, both of which must be non-null strings. Reading walks the object's
 * keys through the options table and sends each known key to the shared string adapter. It skips
 * any other key, then builds the value once the object is closed. Writing emits both keys in a
 * fixed order and rejects a null value outright.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiBootstrapResponse_ProductSupportUriJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiBootstrapResponse.ProductSupportUri>() {

    /**
     * Index order matters: selectName returns 0 for product_id and 1 for support_website_uri,
     * which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "support_website_uri",
    )

    /**
     * One adapter serves both string properties. The third argument labels the lookup with the
     * first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productId",
    )

    override fun fromJson(reader: JsonReader): ApiBootstrapResponse.ProductSupportUri {
        var productId: String? = null
        var supportWebsiteUri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // productId
                    productId = stringAdapter.fromJson(reader)
                    // A JSON null fails here, with the reader's path in the message. An absent key
                    // is caught only after the loop, by missingProperty.
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "product_id", reader)
                    }
                }
                1 -> {
                    // supportWebsiteUri
                    supportWebsiteUri = stringAdapter.fromJson(reader)
                    if (supportWebsiteUri == null) {
                        throw Util.unexpectedNull("supportWebsiteUri", "support_website_uri", reader)
                    }
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        return ApiBootstrapResponse.ProductSupportUri(
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            supportWebsiteUri = supportWebsiteUri
                ?: throw Util.missingProperty("supportWebsiteUri", "support_website_uri", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBootstrapResponse.ProductSupportUri?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("support_website_uri")
        stringAdapter.toJson(writer, value_.supportWebsiteUri)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ApiBootstrapResponse.ProductSupportUri").append(')')
    }
}
