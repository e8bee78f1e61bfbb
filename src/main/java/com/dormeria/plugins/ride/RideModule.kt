/*
 * Dagger module that binds the ride plugin's services as singletons, each built once per component
 * that installs the module. Only the current-ride repository receives the pickupSoonDuration given
 * to the module's constructor.
 */
package com.dormeria.plugins.ride

import com.google.firebase.database.FirebaseDatabase
import com.dormeria.api.service.IokiService
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.firebase.FirebaseAuthenticator
import com.dormeria.utils.datetime.TimeProvider
import dagger.Module
import dagger.Provides
import java.time.Duration
import javax.inject.Singleton

@Module
class RideModule(
    private val pickupSoonDuration: Duration
) {

    @Provides
    @Singleton
    fun provideRideObserver(
        iokiService: IokiService,
        rideChangeDetector: RideChangeDetector,
        userAuthRepository: UserAuthRepository
    ): RideObserver = DefaultRideObserver(iokiService, userAuthRepository, rideChangeDetector)

    @Provides
    @Singleton
    fun provideCurrentRideRepository(
        userAuthRepository: UserAuthRepository,
        iokiService: IokiService,
        timeProvider: TimeProvider
    ): CurrentRideRepository = DefaultCurrentRideRepository(userAuthRepository, iokiService, timeProvider, pickupSoonDuration)

    @Provides
    @Singleton
    fun provideRidesChangeDetector(
        firebaseAuthenticator: FirebaseAuthenticator,
        firebaseDatabase: FirebaseDatabase
    ): RidesChangeDetector = FirebaseRidesChangeDetector(firebaseAuthenticator, firebaseDatabase)
}
