package com.dormeria.marketing

import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.flow.Flow

/**
 * status is a Flow, so collectors see every later change, not just one value.
 */
interface MarketingManager {

    /**
     * This flow holds the current status of the SDK.
     */
    val status: Flow<Status>

    /**
     * This is called when a new firebase token has been generated.
     */
    fun onNewFirebaseToken(token: String)

    /**
     * This is called when a firebase message has arrived.
     */
    fun onFirebaseMessageReceived(message: RemoteMessage)

    /**
     * This is called on app start.
     */
    fun onAppStart()

    /**
     * Called when the user enables marketing.
     */
    fun onUserMarketingEnabled()

    /**
     * Called when the user disables marketing.
     */
    fun onUserMarketingDisabled()

    /**
     * The current state of the SDK.
     */
    enum class Status {
        // SDK_DISABLED is kept separate from the two user-choice values.
        SDK_DISABLED,
        USER_DISABLED,
        USER_ENABLED
    }
}
