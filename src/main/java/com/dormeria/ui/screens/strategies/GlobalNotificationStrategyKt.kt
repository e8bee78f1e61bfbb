/*
 * Builds the banner view for a notification, copying its title and message as plain text and
 * picking an icon and an icon color from its type.
 */
@file:JvmName("GlobalNotificationStrategyKt")

package com.dormeria.ui.screens.strategies

import android.content.Context
import com.dormeria.R
import com.dormeria.plugins.notification.Notification
import com.dormeria.textref.TextRef
import com.dormeria.ui.widgets.Banner

internal fun Notification.createNotificationView(context: Context) =
    Banner(context).apply {
        titleText = TextRef.string(this@createNotificationView.title)
        messageText = TextRef.string(this@createNotificationView.message)
        icon = this@createNotificationView.type.getIcon()
        iconColor = this@createNotificationView.type.getIconColor()
    }

/**
 * INFO, WARNING and ERROR share the warning icon and are told apart only by the color from
 * getIconColor; MAINTENANCE gets the build icon.
 */
private fun Notification.Type.getIcon(): Int {
    return when (this) {
        Notification.Type.INFO,
        Notification.Type.WARNING,
        Notification.Type.ERROR ->
            R.drawable.ic_warning

        Notification.Type.MAINTENANCE ->
            R.drawable.ic_build
    }
}

/**
 * Both mappings are exhaustive when expressions, so adding a Type fails to compile until each
 * covers it.
 */
private fun Notification.Type.getIconColor(): Int {
    return when (this) {
        Notification.Type.INFO -> R.color.bannerIconInfo
        Notification.Type.WARNING -> R.color.bannerIconWarning
        Notification.Type.ERROR -> R.color.bannerIconError
        Notification.Type.MAINTENANCE -> R.color.bannerIconDefault
    }
}
