/*
 * Declares a non-suspending operator invoke that handles a single received Firebase RemoteMessage.
 */
package com.dormeria.marketing.action

import com.google.firebase.messaging.RemoteMessage

interface FirebaseMessageReceivedAction {

    operator fun invoke(message: RemoteMessage)
}
