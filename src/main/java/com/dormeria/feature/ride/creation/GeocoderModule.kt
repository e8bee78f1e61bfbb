/*
 * Supplies a Geocoder bound to the injected Context and the @ProductLocale Locale; @Reusable lets
 * Dagger cache the Geocoder but gives no single-instance guarantee.
 */
package com.dormeria.feature.ride.creation

import android.content.Context
import android.location.Geocoder
import com.dormeria.dagger.ProductLocale
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.Locale

@Module
internal class GeocoderModule {

    @Provides
    @Reusable
    fun provideGeocoder(context: Context, @ProductLocale locale: Locale): Geocoder =
        Geocoder(context, locale)
}
