package com.dormeria.domain.map.models

import java.io.Serializable

/**
 * A position on the map in degrees. Serializable, as it travels inside ride creation settings.
 */
data class Point(val latitude: Double, val longitude: Double) : Serializable
