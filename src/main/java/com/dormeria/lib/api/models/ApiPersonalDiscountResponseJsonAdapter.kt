/*
 * Converts ApiPersonalDiscountResponse to and from a JSON object whose keys are snake_case, using
 * Moshi. Reading matches each key against the options table by index. It decodes the value with a
 * per-type child adapter into a local variable, then builds the response once the object closes,
 * rejecting missing or null required fields. Writing emits all fourteen keys in one fixed order
 * through the same child adapters. One child adapter is reused for every property of its type, so
 * the String, Int and ApiMoney adapters each serve several fields.
 */
package com.dormeria.lib.api.models

import java.time.Instant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ApiPersonalDiscountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPersonalDiscountResponse>() {

    /**
     * selectName returns the position of a key in this list, and fromJson's when branches 0 to 13
     * depend on that position; reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "description",
            "channel",
            "valid_until",
            "maximum_usages",
            "usages",
            "discount_type",
            "relative_discount",
            "absolute_discount",
            "fixed_price_per_passenger",
            "fixed_price_per_ride",
            "validity",
            "redeemed_promo_code_id",
        )

    /**
     * Serves the required string fields id, title and description alike; the label passed here
     * does not restrict which field uses it.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val channelAdapter: JsonAdapter<ApiPersonalDiscountResponse.Channel> =
        moshi.adapter(
            ApiPersonalDiscountResponse.Channel::class.java,
            emptySet(),
            "channel",
        )

    private val validUntilAdapter: JsonAdapter<Instant> = moshi.adapter(
        Instant::class.java,
        emptySet(),
        "validUntil",
    )

    /**
     * javaObjectType asks for boxed Integer, so a JSON null decodes to Kotlin null instead of
     * failing. The adapter is also reused for usages and relativeDiscount.
     */
    private val maximumUsagesAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "maximumUsages",
    )

    private val discountTypeAdapter: JsonAdapter<ApiPersonalDiscountResponse.DiscountType> =
        moshi.adapter(
            ApiPersonalDiscountResponse.DiscountType::class.java,
            emptySet(),
            "discountType",
        )

    /**
     * Shared by every ApiMoney field: absoluteDiscount, fixedPricePerPassenger and
     * fixedPricePerRide.
     */
    private val absoluteDiscountAdapter: JsonAdapter<ApiMoney> = moshi.adapter(
        ApiMoney::class.java,
        emptySet(),
        "absoluteDiscount",
    )

    private val validityAdapter: JsonAdapter<ApiPersonalDiscountResponse.Validity> =
        moshi.adapter(
            ApiPersonalDiscountResponse.Validity::class.java,
            emptySet(),
            "validity",
        )

    /**
     * Kept apart from idAdapter, though equally a String adapter; its null result is stored as-is
     * because redeemedPromoCodeId is optional.
     */
    private val redeemedPromoCodeIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "redeemedPromoCodeId",
    )

    /**
     * Every local starts null, which lets the code tell an absent key from an explicit null. A
     * required key holding null throws unexpectedNull inside the loop, while a required key never
     * seen throws missingProperty after it. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): ApiPersonalDiscountResponse {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var channel: ApiPersonalDiscountResponse.Channel? = null
        var validUntil: Instant? = null
        var maximumUsages: Int? = null
        var usages: Int? = null
        var discountType: ApiPersonalDiscountResponse.DiscountType? = null
        var relativeDiscount: Int? = null
        var absoluteDiscount: ApiMoney? = null
        var fixedPricePerPassenger: ApiMoney? = null
        var fixedPricePerRide: ApiMoney? = null
        var validity: ApiPersonalDiscountResponse.Validity? = null
        var redeemedPromoCodeId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"id": null} fails here with unexpectedNull. An object that omits "id"
                // gets through the loop and fails later with missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 ->
                    title = idAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 ->
                    description = idAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                3 -> channel = channelAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "channel",
                    "channel",
                    reader,
                )
                // Optional fields take the decoded value directly, so an explicit null and an
                // absent key both leave the local as null.
                4 -> validUntil = validUntilAdapter.fromJson(reader)
                5 -> maximumUsages = maximumUsagesAdapter.fromJson(reader)
                6 -> usages = maximumUsagesAdapter.fromJson(reader)
                7 ->
                    discountType = discountTypeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "discountType",
                        "discount_type",
                        reader,
                    )
                8 -> relativeDiscount = maximumUsagesAdapter.fromJson(reader)
                9 -> absoluteDiscount = absoluteDiscountAdapter.fromJson(reader)
                10 -> fixedPricePerPassenger = absoluteDiscountAdapter.fromJson(reader)
                11 -> fixedPricePerRide = absoluteDiscountAdapter.fromJson(reader)
                12 ->
                    validity = validityAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "validity",
                        "validity",
                        reader,
                    )
                13 -> redeemedPromoCodeId = redeemedPromoCodeIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName only drops the unknown key, so its value must be consumed too.
                    // Otherwise the next selectName would try to read that value as a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the required-field checks, so the reader has passed
        // the whole object when missingProperty reports.
        reader.endObject()
        // Construction happens only after the entire object is read. The required properties id,
        // title, description, channel, discountType and validity are unwrapped here, and the rest
        // pass through as nullable.
        return ApiPersonalDiscountResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            description = description ?: throw missingProperty("description", "description", reader),
            channel = channel ?: throw missingProperty("channel", "channel", reader),
            validUntil = validUntil,
            maximumUsages = maximumUsages,
            usages = usages,
            discountType = discountType ?: throw missingProperty(
                "discountType",
                "discount_type",
                reader,
            ),
            relativeDiscount = relativeDiscount,
            absoluteDiscount = absoluteDiscount,
            fixedPricePerPassenger = fixedPricePerPassenger,
            fixedPricePerRide = fixedPricePerRide,
            validity = validity ?: throw missingProperty("validity", "validity", reader),
            redeemedPromoCodeId = redeemedPromoCodeId,
        )
    }

    /**
     * A null root value is refused outright. Callers that need null support must wrap this adapter
     * with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: ApiPersonalDiscountResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Writes every property, including nullable ones, in the same order as the options table.
        // The keys here must stay spelled exactly as in options, or the data would not read back.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)

        writer.name("title")
        idAdapter.toJson(writer, value_.title)

        writer.name("description")
        idAdapter.toJson(writer, value_.description)

        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)

        writer.name("valid_until")
        validUntilAdapter.toJson(writer, value_.validUntil)

        writer.name("maximum_usages")
        maximumUsagesAdapter.toJson(writer, value_.maximumUsages)

        writer.name("usages")
        maximumUsagesAdapter.toJson(writer, value_.usages)

        writer.name("discount_type")
        discountTypeAdapter.toJson(writer, value_.discountType)

        writer.name("relative_discount")
        maximumUsagesAdapter.toJson(writer, value_.relativeDiscount)

        writer.name("absolute_discount")
        absoluteDiscountAdapter.toJson(writer, value_.absoluteDiscount)

        writer.name("fixed_price_per_passenger")
        absoluteDiscountAdapter.toJson(writer, value_.fixedPricePerPassenger)

        writer.name("fixed_price_per_ride")
        absoluteDiscountAdapter.toJson(writer, value_.fixedPricePerRide)

        writer.name("validity")
        validityAdapter.toJson(writer, value_.validity)

        writer.name("redeemed_promo_code_id")
        redeemedPromoCodeIdAdapter.toJson(writer, value_.redeemedPromoCodeId)

        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target type; 49 is only the initial capacity of the
     * StringBuilder.
     */
    override fun toString(): String {
        return StringBuilder(49).append("GeneratedJsonAdapter(").append("ApiPersonalDiscountResponse")
            .append(')').toString()
    }
}
