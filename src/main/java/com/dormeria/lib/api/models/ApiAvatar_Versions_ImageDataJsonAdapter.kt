/*
 * Converts ApiAvatar.Versions.ImageData to and from a JSON object with an integer width, an
 * integer height and a string url. One Int adapter handles both numbers and one String adapter
 * handles the url. All three keys are required and must be non-null when reading. An explicit null
 * throws as soon as it is read, and a key still missing when the object ends throws when the
 * result is built.
 */
package com.dormeria.lib.api.models

import oq.h_2
import oq.m_2
import oq.r_2
import oq.u_2
import qy.v0_2

class ApiAvatar_Versions_ImageDataJsonAdapter(moshi: u_2) : h_2<ApiAvatar.Versions.ImageData>() {
   private val options: m_2.b_2 = m_2.b_2.a("width", "height", "url")

   /**
    * The primitive int class is requested, not the boxed Integer, so the adapter matches Kotlin's
    * non-null Int parameters.
    */
   private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType!!, v0_2.d(), "width")

   private val stringAdapter: h_2<String> = moshi.f(java.lang.String::class.java, v0_2.d(), "url")

   override fun c(reader: m_2): ApiAvatar.Versions.ImageData {
      var width: kotlin.Int? = null
      var height: kotlin.Int? = null
      var url: kotlin.String? = null
      reader.c()
      while (reader.t()) {
         when (reader.k0(options)) {
            -1 -> {
               reader.A0()
               reader.B0()
            }
            0 -> {
               width = intAdapter.c(reader) ?: throw qq.b_2.w("width", "width", reader)
            }
            1 -> {
               height = intAdapter.c(reader) ?: throw qq.b_2.w("height", "height", reader)
            }
            2 -> {
               url = stringAdapter.c(reader) ?: throw qq.b_2.w("url", "url", reader)
            }
         }
      }
      reader.l()
      // For example, an object with only width and url reaches this point with height null, and
      // construction throws naming height.
      return ApiAvatar.Versions.ImageData(
         width = width ?: throw qq.b_2.o("width", "width", reader),
         height = height ?: throw qq.b_2.o("height", "height", reader),
         url = url ?: throw qq.b_2.o("url", "url", reader)
      )
   }

   override fun j(writer: r_2, value: ApiAvatar.Versions.ImageData?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.e()
      writer.G("width")
      intAdapter.j(writer, value.width)
      writer.G("height")
      intAdapter.j(writer, value.height)
      writer.G("url")
      stringAdapter.j(writer, value.url)
      writer.z()
   }

   override fun toString(): String {
      return StringBuilder(50).append("GeneratedJsonAdapter(").append("ApiAvatar.Versions.ImageData").append(')').toString()
   }
}
