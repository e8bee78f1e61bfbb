/*
 * Dagger bindings that build the token state repository from preference storage, the backend
 * registrar and the Firebase provider. They also build the updater and a messaging receiver on
 * that same repository. Each binding is a singleton, so the updater and the receiver share one
 * state stream. The receiver is added to the set of FcmMessagingReceiver bindings.
 */
package com.dormeria.plugins.fcm

import android.content.SharedPreferences
import com.dormeria.api.service.IokiService
import com.dormeria.lib.fcm.messaging.receiver.FcmMessagingReceiver
import com.dormeria.lib.local.storage.nullablePersistedString
import com.dormeria.plugins.userprofile.UserProfileRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
internal class FcmTokenModule {

    @Provides
    @Singleton
    fun provideFcmTokenUpdater(
        userProfileRepository: UserProfileRepository,
        tokenStateRepository: FcmTokenStateRepository
    ): FcmTokenUpdater = DefaultFcmTokenUpdater(userProfileRepository, tokenStateRepository)

    @Provides
    @Singleton
    fun provideFcmTokenRepository(preferences: SharedPreferences, iokiService: IokiService): FcmTokenStateRepository =
        DefaultFcmTokenStateRepository(
            DefaultFcmTokenStatePersistence(
                preferences.nullablePersistedString(
                    KEY_FCM_TOKEN_STATE
                )
            ),
            DefaultFcmTokenRegistrar(iokiService),
            DefaultFcmTokenProvider()
        )

    @Provides
    @IntoSet
    @Singleton
    fun provideFcmTokenReceiver(stateRepo: FcmTokenStateRepository): FcmMessagingReceiver =
        FcmTokenReceiver(stateRepo)
}

/**
 * Preference key under which the state is stored. Changing it makes previously stored state
 * unreadable.
 */
private const val KEY_FCM_TOKEN_STATE = "fcmTokenState"
