/*
 * Dagger bindings for notifications: one singleton NotificationManager serves as both provider and
 * sender, and the dismissed-notifications repository is built over shared preferences.
 */
package com.dormeria.plugins.notification

import android.content.SharedPreferences
import com.dormeria.lib.local.storage.persistedStringSet
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NotificationModule {

    /**
     * Returns the same manager instance as the sender binding, so anything sent reaches this
     * stream.
     */
    @Provides
    @Singleton
    @JvmName("provideAnnouncementProvider\$libraries_release")
    internal fun provideAnnouncementProvider(manager: NotificationManager): NotificationProvider = manager

    @Provides
    @Singleton
    @JvmName("provideAnnouncementSender\$libraries_release")

    internal fun provideAnnouncementSender(manager: NotificationManager): NotificationSender = manager

    /**
     * Unscoped, so each injection builds a new repository, but all of them read and write the same
     * preferences key.
     */
    @Provides
    @JvmName("provideDismissedNotificationsRepository\$libraries_release")
    internal fun provideDismissedNotificationsRepository(sharedPreferences: SharedPreferences): DismissedNotificationsRepository {
        val persistedValue = sharedPreferences.persistedStringSet(DISMISSED_NOTIFICATIONS_KEY)
        return DefaultDismissedNotificationsRepository(persistedValue)
    }
}

private const val DISMISSED_NOTIFICATIONS_KEY = "dismissed_notifications"
