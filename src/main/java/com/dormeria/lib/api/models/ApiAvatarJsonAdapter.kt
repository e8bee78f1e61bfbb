/*
 * Converts ApiAvatar to and from a JSON object with a single versions key, passing the nested
 * value to an adapter for ApiAvatar.Versions obtained from moshi. When reading, a missing or null
 * versions gives an ApiAvatar whose versions is null. When writing, value.versions is passed to
 * the nested adapter under the versions key whether it is null or not.
 */
package com.dormeria.lib.api.models

import oq.h_2
import oq.m_2
import oq.r_2
import oq.u_2
import qy.v0_2

class ApiAvatarJsonAdapter(moshi: u_2) : h_2<ApiAvatar>() {
   private val options: m_2.b_2 = m_2.b_2.a("versions")

   private val versionsAdapter: h_2<ApiAvatar.Versions?> = moshi.f(ApiAvatar.Versions::class.java, v0_2.d(), "versions")

   override fun c(reader: m_2): ApiAvatar {
      var versions: ApiAvatar.Versions? = null
      reader.c()
      while (reader.t()) {
         when (reader.k0(options)) {
            -1 -> {
               reader.A0()
               reader.B0()
            }
            0 -> {
               versions = versionsAdapter.c(reader)
            }
         }
      }
      reader.l()
      return ApiAvatar(versions)
   }

   override fun j(writer: r_2, value: ApiAvatar?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.e()
      writer.G("versions")
      versionsAdapter.j(writer, value.versions)
      writer.z()
   }

   override fun toString(): String {
      return StringBuilder(31).append("GeneratedJsonAdapter(").append("ApiAvatar").append(')').toString()
   }
}
