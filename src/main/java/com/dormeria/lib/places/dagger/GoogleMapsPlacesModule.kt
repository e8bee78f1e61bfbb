/*
 * Builds the single Places service for the graph. It initializes the Google Places SDK with the
 * qualified key and the product locale, creates a PlacesClient, wraps that client in the Rx
 * adapter and hands the adapter to GooglePlaces. @Singleton limits this setup to one run per
 * component.
 */
package com.dormeria.lib.places.dagger

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import com.dormeria.dagger.ProductLocale
import com.dormeria.lib.places.GooglePlaces
import com.dormeria.lib.places.GooglePlacesRxClient
import com.dormeria.lib.places.GooglePlacesRxClientImpl
import com.dormeria.lib.places.Places
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Singleton

@Module
class GoogleMapsPlacesModule {

    @Provides
    @Singleton
    fun provideGooglePlacesProvider(
        context: Context,
        @GoogleMapKey googleMapsKey: String,
        @ProductLocale locale: Locale,
    ): Places {
        // Initialization has to come before createClient, and the locale passed here sets the
        // language of SDK results.
        com.google.android.libraries.places.api.Places.initialize(context, googleMapsKey, locale)
        val client: PlacesClient = com.google.android.libraries.places.api.Places.createClient(context)

        val rxClient: GooglePlacesRxClient = GooglePlacesRxClientImpl(client)
        return GooglePlaces(rxClient)
    }
}
