@file:JvmName("MapMarkersComponentKt")

package com.dormeria.ui.screens.map

/**
 * Paired with DEFAULT_LNG as the start position for hidden markers and polylines.
 */
const val DEFAULT_LAT = 50.22

// middle of Germany
const val DEFAULT_LNG = 11.22
