/*
 * Read side of notifications, exposed as an Observable.
 */
package com.dormeria.plugins.notification

import io.reactivex.Observable

interface NotificationProvider {
    /**
     * Notifications stream.
     */
    val notifications: Observable<Notification>
}
