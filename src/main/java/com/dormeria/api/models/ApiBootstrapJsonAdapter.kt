/*
 * Converts ApiBootstrap to and from a JSON object with four required members, and hands each
 * member to its own nested Moshi adapter. fromJson stores each known member in a local nullable
 * and skips unknown names. It builds the result only after the whole object has been read, and
 * throws if any member was absent or JSON null. toJson always writes all four names in one fixed
 * order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiBootstrapJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBootstrap>() {
    /**
     * selectName returns an index into this list, so the branches 0 to 3 in fromJson depend on
     * this order; the last JSON name is snake_case, while the Kotlin property is
     * ridesWithFailedPayments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "products",
        "client", "rides_with_failed_payments")

    /**
     * The nested adapters are looked up once, when this adapter is built, and every call reuses
     * them; emptySet means no qualifier annotations apply.
     */
    private val apiProviderAdapter: JsonAdapter<ApiProvider> = moshi.adapter(ApiProvider::class.java, emptySet(), "provider")

    private val listOfApiProductAdapter: JsonAdapter<List<ApiProduct>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiProduct::class.java), emptySet(), "products")

    private val apiClientInfoAdapter: JsonAdapter<ApiClientInfo> = moshi.adapter(ApiClientInfo::class.java, emptySet(), "client")

    private val listOfApiRideResponseAdapter: JsonAdapter<List<ApiRideResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideResponse::class.java), emptySet(), "ridesWithFailedPayments")

    /**
     * 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 12 for
     * "ApiBootstrap" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ApiBootstrap").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBootstrap {
        reader.beginObject()
        var provider: ApiProvider? = null
        var products: List<ApiProduct>? = null
        var client: ApiClientInfo? = null
        var ridesWithFailedPayments: List<ApiRideResponse>? = null
        // If a member appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails right here with a message naming both the property
                // and the JSON name, so it never reaches the missing-property check.
                0 -> provider = apiProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
                1 -> products = listOfApiProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                2 -> client = apiClientInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client", "client", reader)
                3 -> ridesWithFailedPayments = listOfApiRideResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ridesWithFailedPayments", "rides_with_failed_payments", reader)
                -1 -> { // Unknown name, skip it.
                    // After a -1 result the unknown name is still unread, so the name has to be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the result is built, so the reader sits past this object
        // even when a missing member then throws.
        reader.endObject()
        // An empty list is accepted; a member that never appeared throws here instead.
        return ApiBootstrap(
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            client = client ?: throw Util.missingProperty("client", "client", reader),
            ridesWithFailedPayments = ridesWithFailedPayments ?: throw Util.missingProperty("ridesWithFailedPayments", "rides_with_failed_payments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBootstrap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        apiProviderAdapter.toJson(writer, value_.provider)
        writer.name("products")
        listOfApiProductAdapter.toJson(writer, value_.products)
        writer.name("client")
        apiClientInfoAdapter.toJson(writer, value_.client)
        // Writes the same snake_case name that fromJson reads, so a written object parses back.
        writer.name("rides_with_failed_payments")
        listOfApiRideResponseAdapter.toJson(writer, value_.ridesWithFailedPayments)
        writer.endObject()
    }
}
