/*
 * Serialises ApiRedeemPromoCodeRequest as an object with "code" and "promo_code_type" keys. Both
 * values are required when reading: a null value fails immediately, and a missing key fails after
 * the object is closed. The PromoCodeType delegate comes from the Moshi instance passed in, so
 * whatever adapter that instance has for PromoCodeType decides how the type appears in JSON.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import promocode.PromoCodeType

class ApiRedeemPromoCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRedeemPromoCodeRequest>() {
  /**
   * Index 0 maps to code and index 1 to promo_code_type in fromJson, so this order must match the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "promo_code_type")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * This adapter is obtained once, at construction, from the supplied Moshi instance.
   */
  private val promoCodeTypeAdapter: JsonAdapter<PromoCodeType> =
      moshi.adapter(PromoCodeType::class.java, emptySet(), "promoCodeType")

  override fun fromJson(reader: JsonReader): ApiRedeemPromoCodeRequest {
    reader.beginObject()
    var code: String? = null
    var promoCodeType: PromoCodeType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are skipped along with their values, so extra fields from the other
          // side are ignored.
          reader.skipName()
          reader.skipValue()
        }
        // If "code" appears more than once, the last non-null value is kept.
        0 -> {
          code = codeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          promoCodeType = promoCodeTypeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("promoCodeType", "promo_code_type", reader)
        }
      }
    }
    reader.endObject()
    // Each property is checked separately, so the error names the first missing key in declaration
    // order, code before promo_code_type.
    return ApiRedeemPromoCodeRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        promoCodeType = promoCodeType ?: throw Util.missingProperty("promoCodeType", "promo_code_type", reader)
    )
  }

  /**
   * Both keys are always written, code first.
   */
  override fun toJson(writer: JsonWriter, value_: ApiRedeemPromoCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("promo_code_type")
    promoCodeTypeAdapter.toJson(writer, value_.promoCodeType)
    writer.endObject()
  }

  /**
   * The exact length is 21 + 25 + 1 = 47 characters, for "GeneratedJsonAdapter(",
   * "ApiRedeemPromoCodeRequest" and ")".
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("ApiRedeemPromoCodeRequest").append(')')
  }
}
