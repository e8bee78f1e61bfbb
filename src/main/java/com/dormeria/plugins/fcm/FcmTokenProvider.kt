package com.dormeria.plugins.fcm

import io.reactivex.Single

/**
 * Gets the current FCM token from Firebase.
 */
internal interface FcmTokenProvider {

    /**
     * Implementations emit one token per subscription, or fail.
     */
    fun getCurrentFcmToken(): Single<String>
}
