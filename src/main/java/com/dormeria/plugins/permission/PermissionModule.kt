/*
 * Dagger bindings for location permissions: one singleton LocationPermissionRepository backs both
 * PermissionRepository and PermissionRationaleSuppression, and the requester and checker are built
 * for location.
 */
package com.dormeria.plugins.permission

import android.Manifest.permission
import android.content.Context
import android.content.SharedPreferences
import com.dormeria.plugins.permission.location.LocationPermissionRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PermissionModule {

    @Provides
    @Singleton
    fun provideLocationPermissionRepository(permissionChecker: PermissionChecker,
                                            sharedPreferences: SharedPreferences): LocationPermissionRepository {
        return LocationPermissionRepository(permissionChecker, sharedPreferences)
    }

    /**
     * Unscoped, but it returns the singleton, so every consumer of either interface shares one
     * state.
     */
    @Provides
    fun providePermissionRepository(locationPermissionRepository: LocationPermissionRepository): PermissionRepository {
        return locationPermissionRepository
    }

    @Provides
    fun providePermissionRationaleSuppression(locationPermissionRepository: LocationPermissionRepository): PermissionRationaleSuppression {
        return locationPermissionRepository
    }

    /**
     * Requests coarse and fine location together and reports outcomes to the shared repository.
     */
    @Provides
    @Singleton
    fun provideLocationPermissionRequester(permissionRepository: PermissionRepository): PermissionRequester =
        DefaultPermissionRequester(permissionRepository, listOf(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION))

    /**
     * The checker tests only coarse location, so holding coarse alone counts as granted.
     */
    @Provides
    @Singleton
    fun provideLocationPermissionChecker(context: Context): PermissionChecker =
        PermissionChecker(context, permission.ACCESS_COARSE_LOCATION)
}
