/*
 * Converts ApiTicketingProductResponse to and from a JSON object with snake_case keys. fromJson
 * matches each key against a fixed name table, passes the value to a field adapter taken once from
 * the moshi instance, and keeps results in locals until the object closes, then builds the
 * response. toJson writes the same sixteen keys from the value's properties. Several adapters are
 * shared by fields of the same type, so changing one affects every field that uses it.
 */
package com.dormeria.lib.api.models

import java.time.Instant
import oq.JsonAdapter
import oq.JsonReader
import oq.JsonWriter
import oq.Moshi
import oq.Types
import qq.Util

/**
 * [JsonAdapter] generated from [ApiTicketingProductResponse]
 */
internal class ApiTicketingProductResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiTicketingProductResponse>() {
  /**
   * Each name's position is the index selectName returns, so this order must match the when
   * branches in fromJson: "id" is 0 and "redemption_options" is 15.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "type",
      "created_at",
      "updated_at",
      "provider_id",
      "ticketing_vendor_id",
      "slug",
      "name",
      "description",
      "purchasable",
      "purchasable_from",
      "purchasable_until",
      "price_type",
      "price",
      "purchase_options",
      "redemption_options"
  )

  /**
   * Declared nullable, so a JSON null or an absent "id" leaves id null instead of failing.
   */
  private val idAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id"
  )

  /**
   * Shared by type, provider_id, ticketing_vendor_id, slug, name and description; each call site
   * adds its own null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "type"
  )

  /**
   * Shared by created_at, purchasable_from and purchasable_until, all of which may be null or
   * absent.
   */
  private val createdAtAdapter: JsonAdapter<Instant?> = moshi.adapter(
      Instant::class.java,
      emptySet(),
      "createdAt"
  )

  private val updatedAtAdapter: JsonAdapter<Instant> = moshi.adapter(
      Instant::class.java,
      emptySet(),
      "updatedAt"
  )

  private val purchasableAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "purchasable"
  )

  private val priceTypeAdapter: JsonAdapter<ApiTicketingProductResponse.PriceType> =
      moshi.adapter(
      ApiTicketingProductResponse.PriceType::class.java,
      emptySet(),
      "priceType"
  )

  private val priceAdapter: JsonAdapter<ApiMoney?> = moshi.adapter(
      ApiMoney::class.java,
      emptySet(),
      "price"
  )

  /**
   * One list adapter serves both purchase_options and redemption_options, since both hold Option
   * elements.
   */
  private val purchaseOptionsAdapter:
      JsonAdapter<List<ApiTicketingProductResponse.Option>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java,
          ApiTicketingProductResponse.Option::class.java),
      emptySet(), "purchaseOptions")

  override fun toString(): String = "GeneratedJsonAdapter(ApiTicketingProductResponse)"

  /**
   * Each local starts null, which later means the key was absent, and a repeated key keeps its
   * last value. A required key given as JSON null fails at once through Util.unexpectedNull. A
   * required key that never appears fails after the object ends through Util.missingProperty. For
   * example, {"type": null} throws while reading, but {} throws at the check for type.
   */
  override fun fromJson(reader: JsonReader): ApiTicketingProductResponse {
    var id: String? = null
    var type: String? = null
    var createdAt: Instant? = null
    var updatedAt: Instant? = null
    var providerId: String? = null
    var ticketingVendorId: String? = null
    var slug: String? = null
    var name: String? = null
    var description: String? = null
    var purchasable: Boolean? = null
    var purchasableFrom: Instant? = null
    var purchasableUntil: Instant? = null
    var priceType: ApiTicketingProductResponse.PriceType? = null
    var price: ApiMoney? = null
    var purchaseOptions: List<ApiTicketingProductResponse.Option>? = null
    var redemptionOptions: List<ApiTicketingProductResponse.Option>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matched name in options, or -1 when the key is not in
      // the table.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> createdAt = createdAtAdapter.fromJson(reader)
        3 -> updatedAt = updatedAtAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("updatedAt", "updated_at", reader)
        4 -> providerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerId",
            "provider_id", reader)
        5 -> ticketingVendorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketingVendorId",
            "ticketing_vendor_id", reader)
        6 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        7 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        8 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        9 -> purchasable = purchasableAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("purchasable", "purchasable", reader)
        // These two reuse the nullable Instant adapter, so a null is kept rather than rejected.
        10 -> purchasableFrom = createdAtAdapter.fromJson(reader)
        11 -> purchasableUntil = createdAtAdapter.fromJson(reader)
        12 -> priceType = priceTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("priceType", "price_type", reader)
        13 -> price = priceAdapter.fromJson(reader)
        14 -> purchaseOptions = purchaseOptionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("purchaseOptions", "purchase_options", reader)
        // Uses the same adapter as purchase_options, but the error names redemption_options so a
        // failure points at the right key.
        15 -> redemptionOptions = purchaseOptionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("redemptionOptions", "redemption_options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the key, then skipValue skips its whole value, nested objects or arrays
          // included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nullable fields pass through as read. A required field still null here was never present, so
    // Util.missingProperty is thrown with both the property name and the JSON key.
    return ApiTicketingProductResponse(
        id = id,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        createdAt = createdAt,
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at",
            reader),
        providerId = providerId ?: throw Util.missingProperty("providerId", "provider_id",
            reader),
        ticketingVendorId = ticketingVendorId ?: throw Util.missingProperty("ticketingVendorId",
            "ticketing_vendor_id", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description",
            "description", reader),
        purchasable = purchasable ?: throw Util.missingProperty("purchasable", "purchasable",
            reader),
        purchasableFrom = purchasableFrom,
        purchasableUntil = purchasableUntil,
        priceType = priceType ?: throw Util.missingProperty("priceType", "price_type",
            reader),
        price = price,
        purchaseOptions = purchaseOptions ?: throw Util.missingProperty("purchaseOptions",
            "purchase_options", reader),
        redemptionOptions = redemptionOptions ?: throw
            Util.missingProperty("redemptionOptions", "redemption_options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiTicketingProductResponse?): Unit {
    // A null value is rejected; the message points callers who need to write null to nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    updatedAtAdapter.toJson(writer, value.updatedAt)
    writer.name("provider_id")
    stringAdapter.toJson(writer, value.providerId)
    writer.name("ticketing_vendor_id")
    stringAdapter.toJson(writer, value.ticketingVendorId)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("purchasable")
    purchasableAdapter.toJson(writer, value.purchasable)
    writer.name("purchasable_from")
    createdAtAdapter.toJson(writer, value.purchasableFrom)
    writer.name("purchasable_until")
    createdAtAdapter.toJson(writer, value.purchasableUntil)
    writer.name("price_type")
    priceTypeAdapter.toJson(writer, value.priceType)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("purchase_options")
    purchaseOptionsAdapter.toJson(writer, value.purchaseOptions)
    writer.name("redemption_options")
    purchaseOptionsAdapter.toJson(writer, value.redemptionOptions)
    writer.endObject()
  }
}
