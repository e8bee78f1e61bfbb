/*
 * Exposes Places through a static instance that must be assigned before first read.
 */
package com.dormeria.lib.places.dagger

import com.dormeria.lib.places.Places

interface PlacesComponent {

    companion object {

        lateinit var instance: PlacesComponent
    }

    fun places(): Places
}
