/*
 * Turns a JSON object into ApiBootstrapResponse and back, using five keys: provider, products,
 * client, rides_with_failed_payments and product_support_uris. Each field goes to an adapter Moshi
 * looks up once in the constructor, three of them for lists. fromJson gathers values into nullable
 * locals and builds the response only after endObject, so all five keys are required and none may
 * be null; an empty list must be sent as []. toJson writes the same five keys in the same order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ApiBootstrapResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBootstrapResponse>() {

    /**
     * Position in this list is the number selectName returns, so inserting a key shifts every
     * later branch in fromJson; for example client is 2 and product_support_uris is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "provider",
        "products",
        "client",
        "rides_with_failed_payments",
        "product_support_uris"
    )

    private val providerAdapter: JsonAdapter<ApiProvider> =
        moshi.adapter(ApiProvider::class.java, emptySet(), "provider")

    /**
     * Types.newParameterizedType builds the List<ApiProduct> type so Moshi resolves an adapter for
     * the element type as well as for the list.
     */
    private val productsAdapter: JsonAdapter<List<ApiProduct>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiProduct::class.java),
        emptySet(),
        "products"
    )

    private val clientAdapter: JsonAdapter<ApiClientInfoResponse> =
        moshi.adapter(ApiClientInfoResponse::class.java, emptySet(), "client")

    private val ridesWithFailedPaymentsAdapter: JsonAdapter<List<ApiRideResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiRideResponse::class.java),
        emptySet(),
        "ridesWithFailedPayments"
    )

    private val productSupportUrisAdapter: JsonAdapter<List<ApiBootstrapResponse.ProductSupportUri>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiBootstrapResponse.ProductSupportUri::class.java),
        emptySet(),
        "productSupportUris"
    )

    override fun fromJson(reader: JsonReader): ApiBootstrapResponse {
        var provider: ApiProvider? = null
        var products: List<ApiProduct>? = null
        var client: ApiClientInfoResponse? = null
        var ridesWithFailedPayments: List<ApiRideResponse>? = null
        var productSupportUris: List<ApiBootstrapResponse.ProductSupportUri>? = null

        reader.beginObject()
        // Keys can arrive in any order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> provider = this.providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "provider",
                    "provider",
                    reader
                )

                1 -> products = this.productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "products",
                    "products",
                    reader
                )

                2 -> client = this.clientAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "client",
                    "client",
                    reader
                )

                // An empty array is accepted here, but a JSON null for either list throws.
                3 -> ridesWithFailedPayments = this.ridesWithFailedPaymentsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ridesWithFailedPayments", "rides_with_failed_payments", reader)
                4 -> productSupportUris = this.productSupportUrisAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productSupportUris", "product_support_uris", reader)
                -1 -> {
                    // Unrecognised keys are skipped along with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any of the five keys missing from the input fails here with a missing-property error;
        // the first missing one in this argument order is the one reported.
        return ApiBootstrapResponse(
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            client = client ?: throw Util.missingProperty("client", "client", reader),
            ridesWithFailedPayments = ridesWithFailedPayments
                ?: throw Util.missingProperty("ridesWithFailedPayments", "rides_with_failed_payments", reader),
            productSupportUris = productSupportUris
                ?: throw Util.missingProperty("productSupportUris", "product_support_uris", reader)
        )
    }

    /**
     * Null is refused rather than written as JSON null; callers needing that wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiBootstrapResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("provider")
        this.providerAdapter.toJson(writer, value_.provider)

        writer.name("products")
        this.productsAdapter.toJson(writer, value_.products)

        writer.name("client")
        this.clientAdapter.toJson(writer, value_.client)

        writer.name("rides_with_failed_payments")
        this.ridesWithFailedPaymentsAdapter.toJson(writer, value_.ridesWithFailedPayments)

        writer.name("product_support_uris")
        this.productSupportUrisAdapter.toJson(writer, value_.productSupportUris)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiBootstrapResponse"})"
    }
}
