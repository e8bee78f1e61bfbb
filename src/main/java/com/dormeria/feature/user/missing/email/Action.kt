/*
 * Closed set of requests: save an email, show the terms dialog, or show an error.
 */
package com.dormeria.feature.user.missing.email

internal sealed class Action {

    data class Save(val email: String) : Action()

    object ShowTosDialog : Action()

    object ShowErrorMessage : Action()
}
