/*
 * Turns the constructor's tuning values into a single LocationRequest and pairs it with the fused
 * location client and a permission checker to build one MyLocationProvider. A settings client and
 * the Maps key read from resources are provided alongside them. Every binding except the key is a
 * singleton in its component.
 */
package com.dormeria.dagger.module

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.dormeria.R
import com.dormeria.lib.places.dagger.GoogleMapKey
import com.dormeria.plugins.mylocation.MyLocationProvider
import com.dormeria.plugins.permission.PermissionChecker
import dagger.Module
import dagger.Provides
import java.time.Duration
import javax.inject.Singleton

/**
 * The fastest interval defaults to half the interval in whole seconds, so 5 s gives 2 s and any
 * interval under 2 s gives 0.
 */
@Module
class LocationModule(
    private val priority: Int = LocationRequest.PRIORITY_HIGH_ACCURACY,
    private val interval: Duration = Duration.ofSeconds(5),
    private val fastestUpdateInterval: Duration = Duration.ofSeconds(interval.seconds / 2),
) {
    @Provides
    @Singleton
    fun providesLocationSettingsClient(context: Context): SettingsClient {
        return LocationServices.getSettingsClient(context)
    }

    @Provides
    @Singleton
    fun provideLocationClient(application: Application): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(application)
    }

    @Provides
    @Singleton
    fun provideLocationRequest(): LocationRequest {
        return LocationRequest.create()
            .setPriority(priority)
            .setInterval(interval.toMillis())
            .setFastestInterval(fastestUpdateInterval.toMillis())
    }

    /**
     * The provider gets the same client and request singletons that the other bindings expose.
     */
    @Provides
    @Singleton
    fun provideLocationProvider(
        permissionChecker: PermissionChecker,
        locationProvider: FusedLocationProviderClient,
        request: LocationRequest,
    ): MyLocationProvider = MyLocationProvider(
        permissionChecker,
        locationProvider,
        request,
    )

    /**
     * This binding is not scoped, so the string resource is read on each injection.
     */
    @Provides
    @GoogleMapKey
    fun provideGoogleApiKey(resources: Resources): String {
        return resources.getString(R.string.google_maps_key)
    }
}
