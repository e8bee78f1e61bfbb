/*
 * Maps ApiRedeemReferralCodeRequest to a single-key JSON object. The property is called code, but
 * the JSON key is "referral_code", and error messages name both. Reading requires a non-null value
 * and ignores any other keys.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRedeemReferralCodeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiRedeemReferralCodeRequest>() {
  /**
   * Only one key is recognised; every other key makes selectName return -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("referral_code")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): ApiRedeemReferralCodeRequest {
    reader.beginObject()
    var code: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null fails here and names both the property and the JSON key.
        0 -> {
          code = codeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("code", "referral_code", reader)
        }
      }
    }
    reader.endObject()
    // If the key never appeared, construction fails with a missing-property error after the object
    // has been fully read.
    return ApiRedeemReferralCodeRequest(
        code = code ?: throw Util.missingProperty("code", "referral_code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRedeemReferralCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referral_code")
    codeAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  /**
   * 21 + 28 + 1 = 50 characters: the prefix, "ApiRedeemReferralCodeRequest" and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ApiRedeemReferralCodeRequest").append(')')
  }
}
