/*
 * Marks which injected String is the Google Maps API key.
 */
package com.dormeria.lib.places.dagger

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GoogleMapKey
