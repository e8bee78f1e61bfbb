/*
 * Reads and writes a captcha object, whose id is required while image_url and question_prompt are
 * optional. Both adapters come from the same String lookup. What separates required from optional
 * is only whether fromJson checks the result for null. Unknown keys are skipped, and a repeated
 * key keeps its last value.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPhoneVerificationResponse_CaptchaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPhoneVerificationResponse.Captcha>() {
    /**
     * Indices 0 to 2 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "question_prompt")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Same String lookup as stringAdapter; its results are simply stored without a null check, so
     * a JSON null becomes a null field.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): ApiPhoneVerificationResponse.Captcha {
        reader.beginObject()
        var id: String? = null
        var imageUrl: String? = null
        var questionPrompt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so name and value are
                    // both skipped.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null id fails here with a JsonDataException, before any missing-key
                    // check.
                    id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    questionPrompt = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // The missing-id check runs only after the object is closed, so {"image_url":"x"} reads
        // fully and then throws.
        reader.endObject()
        return ApiPhoneVerificationResponse.Captcha(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imageUrl = imageUrl,
            questionPrompt = questionPrompt,
        )
    }

    override fun toJson(writer: JsonWriter, captcha: ApiPhoneVerificationResponse.Captcha?) {
        // A null captcha is refused; use nullSafe() to write nulls.
        if (captcha == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, captcha.id)
        writer.name("image_url")
        // Optional keys are always named; whether a null value is emitted depends on the delegate
        // and the writer's settings.
        nullableStringAdapter.toJson(writer, captcha.imageUrl)
        writer.name("question_prompt")
        nullableStringAdapter.toJson(writer, captcha.questionPrompt)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 58 is the exact length: 21 for the prefix, 36 for the class name, 1 for ')'.
        return buildString(58) {
            append("GeneratedJsonAdapter(")
            append("ApiPhoneVerificationResponse.Captcha")
            append(')')
        }
    }
}
