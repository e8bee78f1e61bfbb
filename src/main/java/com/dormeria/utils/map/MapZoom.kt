/*
 * Value type that holds a map zoom level as a Float. Being a data class, two instances with the
 * same level are equal. The companion holds named presets ordered from 1 to 20.
 */
package com.dormeria.utils.map

data class MapZoom(val level: Float) {

    companion object {
        val WORLD_1: MapZoom =
            MapZoom(
                level = 1f
            )

        val LANDMARK_5: MapZoom =
            MapZoom(
                level = 5f
            )

        /**
         * This is the only fractional preset. The underscore in its name stands for the decimal
         * point.
         */
        val COUNTRY_6_5: MapZoom =
            MapZoom(
                level = 6.5f
            )

        val CITY_10: MapZoom =
            MapZoom(
                level = 10f
            )

        val CITY_STREETS_13: MapZoom =
            MapZoom(
                level = 13f
            )

        val STREETS_15: MapZoom =
            MapZoom(
                level = 15f
            )

        val BUILDINGS_20: MapZoom =
            MapZoom(
                level = 20f
            )
    }
}
