/*
 * Declares a yes-or-no check of whether notifications for a given channel id are enabled.
 */
package com.dormeria.feature.user.privacy.actions

// region android
internal interface NotificationsEnabledAction {
    enum class NotificationState {
        ENABLED,
        DISABLED
    }

    fun areEnabledForChannelId(channelId: String): Boolean
}
// endregion
