/*
 * Signals a backend token error; the message is the first API error's message, or null.
 */
package com.dormeria.plugins.firebase

internal class FirebaseTokenApiException(override val message: String?) : Throwable()
