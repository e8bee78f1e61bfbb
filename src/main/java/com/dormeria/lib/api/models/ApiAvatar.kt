/*
 * Serializable data classes for an avatar. An avatar has an optional set of size variants (small,
 * medium, large and mini), and each variant is an optional image with an integer width, an integer
 * height and a url.
 */
package com.dormeria.lib.api.models

import java.io.Serializable
import oq.i_2

@i_2(generateAdapter = true)
data class ApiAvatar(
    val versions: Versions?,
) : Serializable {

    @i_2(generateAdapter = true)
    data class Versions(
        val small: ImageData?,
        val medium: ImageData?,
        val large: ImageData?,
        val mini: ImageData?,
    ) : Serializable {

        @i_2(generateAdapter = true)
        data class ImageData(
            val width: Int,
            val height: Int,
            val url: String,
        ) : Serializable
    }
}
