/*
 * Converts ApiProvider.CreditOptions to and from a JSON object with the single key packages,
 * handing the list itself to Moshi's adapter for List<ApiOfferedCreditPackage>. Unknown keys are
 * skipped, and packages is required.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiProvider_CreditOptionsJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiProvider.CreditOptions>() {

  private val options: JsonReader.Options = JsonReader.Options.of("packages")

  private val listOfApiOfferedCreditPackageAdapter:
      JsonAdapter<List<ApiOfferedCreditPackage>> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          ApiOfferedCreditPackage::class.java), emptySet(), "packages")

  override fun toString(): String = "GeneratedJsonAdapter(${"ApiProvider.CreditOptions"})"

  override fun fromJson(reader: JsonReader): ApiProvider.CreditOptions {
    reader.beginObject()
    var packages: List<ApiOfferedCreditPackage>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for packages throws at once, while an empty array is accepted and gives an
        // empty list.
        0 -> packages = listOfApiOfferedCreditPackageAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("packages", "packages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with packages still null only when the key was absent, which throws missingProperty.
    return ApiProvider.CreditOptions(
        packages = packages ?: throw Util.missingProperty("packages", "packages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiProvider.CreditOptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The whole list is written under packages, even when it is empty.
    writer.beginObject()
    writer.name("packages")
    listOfApiOfferedCreditPackageAdapter.toJson(writer, value_.packages)
    writer.endObject()
  }
}
