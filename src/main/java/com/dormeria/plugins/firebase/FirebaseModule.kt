/*
 * Dagger module that supplies singleton Firebase Auth and Database objects and wires them into the
 * ride change detector. Every consumer therefore shares one authenticator and its cached secret.
 */
package com.dormeria.plugins.firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.dormeria.api.service.IokiService
import com.dormeria.plugins.ride.FirebaseRideChangeDetector
import com.dormeria.plugins.ride.RideChangeDetector
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FirebaseModule(
    private val firebaseDatabaseUrl: String,
) {
    @Provides
    @Singleton
    fun provideFirebaseAuthenticator(iokiService: IokiService): FirebaseAuthenticator {
        val firebaseAuth = FirebaseAuth.getInstance()
        return FirebaseAuthenticator(firebaseAuth, iokiService)
    }

    @Provides
    @Singleton
    fun provideFirebaseDatabase(): FirebaseDatabase {
        // Uses the database at the URL given to the module constructor, on the default Firebase
        // app.
        return FirebaseDatabase.getInstance(firebaseDatabaseUrl)
    }

    @Provides
    @Singleton
    fun provideRideChangeDetector(
        firebaseAuthenticator: FirebaseAuthenticator,
        firebaseDatabase: FirebaseDatabase,
    ): RideChangeDetector = FirebaseRideChangeDetector(firebaseAuthenticator, firebaseDatabase)
}
