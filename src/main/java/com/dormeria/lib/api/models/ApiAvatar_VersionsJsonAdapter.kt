/*
 * Converts ApiAvatar.Versions to and from a JSON object whose four keys (small, medium, large and
 * mini) each hold an optional image. One ImageData adapter serves all four keys. Reading fills
 * four nullable locals in whatever order the keys arrive and does not throw for a missing or null
 * entry. Writing emits the keys in the fixed order small, medium, large, mini.
 */
package com.dormeria.lib.api.models

import oq.h_2
import oq.m_2
import oq.r_2
import oq.u_2
import qy.v0_2

class ApiAvatar_VersionsJsonAdapter(moshi: u_2) : h_2<ApiAvatar.Versions>() {
   private val options: m_2.b_2 = m_2.b_2.a("small", "medium", "large", "mini")

   /**
    * A single adapter is requested for the ImageData type and reused for every size. A change to
    * how one size is read therefore applies to all four.
    */
   private val imageDataAdapter: h_2<ApiAvatar.Versions.ImageData?> = moshi.f(ApiAvatar.Versions.ImageData::class.java, v0_2.d(), "small")

   override fun c(reader: m_2): ApiAvatar.Versions {
      var small: ApiAvatar.Versions.ImageData? = null
      var medium: ApiAvatar.Versions.ImageData? = null
      var large: ApiAvatar.Versions.ImageData? = null
      var mini: ApiAvatar.Versions.ImageData? = null
      reader.c()
      while (reader.t()) {
         when (reader.k0(options)) {
            -1 -> {
               reader.A0()
               reader.B0()
            }
            0 -> {
               // There is no null check here: a JSON null stores null, which the nullable
               // constructor parameter accepts.
               small = imageDataAdapter.c(reader)
            }
            1 -> {
               medium = imageDataAdapter.c(reader)
            }
            2 -> {
               large = imageDataAdapter.c(reader)
            }
            3 -> {
               mini = imageDataAdapter.c(reader)
            }
         }
      }
      reader.l()
      return ApiAvatar.Versions(
         small = small,
         medium = medium,
         large = large,
         mini = mini
      )
   }

   override fun j(writer: r_2, value: ApiAvatar.Versions?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.e()
      writer.G("small")
      imageDataAdapter.j(writer, value.small)
      writer.G("medium")
      imageDataAdapter.j(writer, value.medium)
      writer.G("large")
      imageDataAdapter.j(writer, value.large)
      writer.G("mini")
      imageDataAdapter.j(writer, value.mini)
      writer.z()
   }

   override fun toString(): String {
      return StringBuilder(40).append("GeneratedJsonAdapter(").append("ApiAvatar.Versions").append(')').toString()
   }
}
