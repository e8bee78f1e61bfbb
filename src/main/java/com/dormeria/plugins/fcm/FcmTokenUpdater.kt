/*
 * Contract for starting token updates and clearing a recorded token error.
 */
package com.dormeria.plugins.fcm

interface FcmTokenUpdater {

    fun start()
    fun resetTokenError()

}
