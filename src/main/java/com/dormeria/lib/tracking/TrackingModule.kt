/*
 * Dagger bindings for the tracking library, each scoped as a singleton so the app shares one
 * configuration, one provider and one analytics instance. The provider depends on the
 * configuration and the analytics instance, so Dagger builds those first. The provider is handed a
 * new FirebaseEventValidator directly rather than an injected one.
 */
package com.dormeria.lib.tracking

import android.app.Application

import com.google.firebase.analytics.FirebaseAnalytics
import com.dormeria.lib.tracking.destination.FirebaseEventValidator
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class TrackingModule {

    @Provides
    @Singleton
    @JvmName("provideTrackingConfiguration\$lib_tracking_release")
    internal fun provideTrackingConfiguration(
        bootstrapRepository: BootstrapRepository,
        userProfileRepository: UserProfileRepository
    ): TrackingConfiguration {
        return DefaultTrackingConfiguration(bootstrapRepository, userProfileRepository)
    }

    /**
     * The singleton scope matters here because TrackingProvider subscribes in its constructor, so
     * a second instance would add a second status subscription.
     */
    @Provides
    @Singleton
    @JvmName("provideTrackingProvider\$lib_tracking_release")
    internal fun provideTrackingProvider(
        firebaseAnalytics: FirebaseAnalytics,
        trackingConfiguration: TrackingConfiguration
    ): TrackingProvider {
        return TrackingProvider(firebaseAnalytics, trackingConfiguration, FirebaseEventValidator())
    }

    @Provides
    @Singleton
    @JvmName("provideFirebaseAnalytics\$lib_tracking_release")
    internal fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(application)
    }
}
