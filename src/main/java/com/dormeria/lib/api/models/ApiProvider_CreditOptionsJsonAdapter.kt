/*
 * Reads and writes ApiProvider.CreditOptions as a JSON object with a single required packages
 * array. fromJson skips unknown keys and throws if packages is null or never appears; toJson
 * rejects a null model.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiProvider_CreditOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider.CreditOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("packages")

    /**
     * Element conversion is left to whatever adapter Moshi supplies for ApiOfferedCreditPackage.
     */
    private val packagesAdapter: JsonAdapter<List<ApiOfferedCreditPackage>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ApiOfferedCreditPackage::class.java,
        ),
        emptySet(),
        "packages",
    )

    override fun fromJson(reader: JsonReader): ApiProvider.CreditOptions {
        var packages: List<ApiOfferedCreditPackage>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null packages value throws here; an empty array yields an empty list.
                0 -> packages = packagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packages",
                    "packages",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // missingProperty fires only when the key never appeared, since an explicit null already
        // threw inside the loop.
        return ApiProvider.CreditOptions(packages = packages ?: throw Util.missingProperty("packages", "packages", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ApiProvider.CreditOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("packages")
        packagesAdapter.toJson(writer, value_.packages)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 for the prefix, 25 for ApiProvider.CreditOptions and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(")
            append("ApiProvider.CreditOptions")
            append(')')
        }
}
