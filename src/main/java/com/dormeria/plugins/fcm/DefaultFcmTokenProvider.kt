/*
 * Wraps Firebase's callback-based token lookup in an RxJava Single, so callers get either the
 * token string or an error.
 */
package com.dormeria.plugins.fcm

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single

/**
 * Gets the current FCM token from Firebase.
 */
internal class DefaultFcmTokenProvider(private val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()) :
    FcmTokenProvider {

    override fun getCurrentFcmToken(): Single<String> {
        // Single.create bridges the completion listener to the Single. If the subscriber has
        // already disposed, the listener returns without emitting.
        return Single.create { emitter ->
            firebaseMessaging.token.addOnCompleteListener { task ->
                if (emitter.isDisposed) return@addOnCompleteListener

                try {
                    val result: String? = task.result
                    if (task.isSuccessful && result != null) {
                        emitter.onSuccess(result)
                    } else {
                        throw IllegalStateException("Failed getting FCM token", task.exception)
                    }
                } catch (e: Exception) {
                    // task.result throws when the task failed, so both failure paths end here.
                    // tryOnError does not route the error to the global handler when the emitter
                    // is already terminated.
                    emitter.tryOnError(e)
                }
            }
        }
    }
}
