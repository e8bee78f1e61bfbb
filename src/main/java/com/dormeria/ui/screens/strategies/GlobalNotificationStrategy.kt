/*
 * Chooses whether a global notification reaches the user. Enabled shows it as a banner inside a
 * custom snackbar and reports a dismissal to the view model, while Disabled only logs a warning.
 * Callers pick one object per activity and call showNotification with the same three arguments
 * either way.
 */
package com.dormeria.ui.screens.strategies

import android.app.Activity
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.notification.Notification
import com.dormeria.ui.screens.main.GlobalNotificationsViewModel
import com.dormeria.ui.widgets.showCustomSnackbar

internal sealed class GlobalNotificationStrategy {

    abstract fun showNotification(
        activity: Activity,
        notification: Notification,
        statusPageNotificationsViewModel: GlobalNotificationsViewModel
    )

    object Enabled : GlobalNotificationStrategy() {

        override fun showNotification(
            activity: Activity,
            notification: Notification,
            statusPageNotificationsViewModel: GlobalNotificationsViewModel
        ) {
            val bannerView = notification.createNotificationView(activity)

            val snackBar = activity.showCustomSnackbar(bannerView)

            // The snackbar exists before this callback is set, so the close button hides exactly
            // this snackbar and then reports the notification to the view model.
            bannerView.onDismissClicked = {
                snackBar.dismiss()
                statusPageNotificationsViewModel.onNotificationDismissed(notification)
            }
        }
    }

    object Disabled : GlobalNotificationStrategy() {

        override fun showNotification(
            activity: Activity,
            notification: Notification,
            statusPageNotificationsViewModel: GlobalNotificationsViewModel,
        ) {
            // The level check skips building the log call when warnings are not logged.
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(
                    this,
                    "Attempted to show a notification on an activity where notifications are disabled",
                    null,
                )
            }
        }
    }
}
