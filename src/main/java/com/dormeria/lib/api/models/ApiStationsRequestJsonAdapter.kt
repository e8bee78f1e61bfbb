/*
 * Converts ApiStationsRequest to and from JSON with Moshi's streaming reader and writer. While
 * reading, fromJson clears one bit of the int mask0 for each of the four defaulted Float keys it
 * sees. When all four were seen, it calls the normal constructor. Otherwise it calls Kotlin's
 * defaults constructor through reflection, passing the mask so the missing ones take their
 * declared defaults, and caches that Constructor for later calls.
 */
package com.dormeria.lib.api.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiStationsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStationsRequest>() {
    /**
     * A name's position here is the index matched in fromJson. For the Float keys it is also the
     * bit cleared in mask0: xmin 2, ymin 3, xmax 4, ymax 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "query",
        "xmin",
        "ymin",
        "xmax",
        "ymax"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productId"
    )

    /**
     * Looked up on the first read that lacks some Float key, then reused. Volatile makes a value
     * stored by one thread visible to the others.
     */
    @Volatile
    private var constructorCache: Constructor<ApiStationsRequest>? = null

    /**
     * Uses the boxed Float type, so a JSON null reads as null instead of failing. Shared by all
     * four optional values.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "xmin"
    )

    override fun fromJson(reader: JsonReader): ApiStationsRequest {
        var productId: String? = null
        var query: String? = null
        var xmin: Float? = null
        var ymin: Float? = null
        var xmax: Float? = null
        var ymax: Float? = null
        // All 32 bits start set, meaning every parameter would take its default. Each optional key
        // found clears the bit at its constructor parameter position.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) throw Util.unexpectedNull(
                        "productId", "product_id", reader
                    )
                }
                1 -> {
                    query = stringAdapter.fromJson(reader)
                    if (query == null) throw Util.unexpectedNull(
                        "query", "query", reader
                    )
                }
                2 -> {
                    xmin = nullableFloatAdapter.fromJson(reader)
                    // 0xfffffffb has only bit 2 cleared. The bit is cleared even when the value is
                    // JSON null, so an explicit null is passed through instead of defaulted.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ymin = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    xmax = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    ymax = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc3 is -1 with bits 2 to 5 cleared, which happens only when all four Float keys
        // appeared. For example, seeing only xmin and ymax leaves 0xffffffdb, so the reflective
        // branch runs.
        if (mask0 == 0xffffffc3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiStationsRequest(
                productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
                query = query ?: throw Util.missingProperty("query", "query", reader),
                xmin = xmin,
                ymin = ymin,
                xmax = xmax,
                ymax = ymax
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiStationsRequest> = this.constructorCache ?:
            ApiStationsRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Arguments follow the looked-up signature: the six properties, then mask0, whose
            // still-set bits pick the parameters to default (in the example, ymin and xmax), then
            // null for the marker. A missing required string fails before the call.
            return localConstructor.newInstance(
                productId ?: throw Util.missingProperty("productId", "product_id", reader),
                query ?: throw Util.missingProperty("query", "query", reader),
                xmin,
                ymin,
                xmax,
                ymax,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null request. Otherwise all six keys are always named, and a null Float follows
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiStationsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("xmin")
        nullableFloatAdapter.toJson(writer, value_.xmin)
        writer.name("ymin")
        nullableFloatAdapter.toJson(writer, value_.ymin)
        writer.name("xmax")
        nullableFloatAdapter.toJson(writer, value_.xmax)
        writer.name("ymax")
        nullableFloatAdapter.toJson(writer, value_.ymax)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("ApiStationsRequest")
            append(')')
        }
    }
}
