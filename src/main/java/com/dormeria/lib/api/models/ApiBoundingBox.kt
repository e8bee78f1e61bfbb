/*
 * A box given by its min and max ApiPoint corners, both required.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiBoundingBox(
    public val min: ApiPoint,
    public val max: ApiPoint,
)
