/*
 * One shared hot stream: whatever is sent goes straight to current subscribers.
 */
package com.dormeria.plugins.notification

import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationManager @Inject constructor() : NotificationProvider, NotificationSender {
    /**
     * A PublishSubject replays nothing, so subscribers miss notifications sent before they
     * subscribe.
     */
    override val notifications: PublishSubject<Notification> = PublishSubject.create()

    override fun send(notification: Notification) {
        notifications.onNext(notification)
    }
}
