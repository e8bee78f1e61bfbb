/*
 * Pairs an email address with whether it has been confirmed.
 */
package com.dormeria.ui.screens.account.manage

internal data class Email(
    val address: String,
    val confirmed: Boolean
)
