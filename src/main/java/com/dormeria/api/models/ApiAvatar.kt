/*
 * Models an avatar as up to four optional image versions, each with a width, a height and a URL.
 * Moshi maps it from JSON, and Android can parcel it.
 */
package com.dormeria.api.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class ApiAvatar(
  public val versions: Versions?
) : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    public data class Versions(
      public val small: ImageData?,
      public val medium: ImageData?,
      public val large: ImageData?,
      public val mini: ImageData?
    ) : Parcelable {

        /**
         * The width, height and url fields are non-null here, so JSON missing any of them fails to
         * parse. A missing size in Versions is simply null.
         */
        @Parcelize
        @JsonClass(generateAdapter = true)
        public data class ImageData(
          public val width: Int,
          public val height: Int,
          public val url: String
        ) : Parcelable
    }
}
