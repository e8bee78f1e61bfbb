/*
 * Dagger module that supplies VehiclePositionRepository. It builds the Firebase-backed repository
 * with its default scheduler, decrypter and Moshi adapter, then pairs it with the user auth
 * repository.
 */
package com.dormeria.plugins.vehicleposition

import com.google.firebase.database.FirebaseDatabase
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.firebase.FirebaseAuthenticator
import dagger.Module
import dagger.Provides

@Module
class VehiclePositionModule {

    /**
     * The method has no scope annotation, so Dagger builds a new pair of repositories for each
     * injection.
     */
    @Provides
    fun provideRideVehicleRepo(
        firebaseAuthenticator: FirebaseAuthenticator,
        firebaseDatabase: FirebaseDatabase,
        userAuthRepository: UserAuthRepository
    ): VehiclePositionRepository {
        val firebaseVehiclePositionRepository = FirebaseVehiclePositionRepository(
            firebaseAuthenticator,
            firebaseDatabase
        )
        return VehiclePositionRepository(firebaseVehiclePositionRepository, userAuthRepository)
    }
}
