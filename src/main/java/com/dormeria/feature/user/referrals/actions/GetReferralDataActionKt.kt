/*
 * Holds a private log message, visible only to code in this same file.
 */
package com.dormeria.feature.user.referrals.actions

private const val ERROR_MESSAGE = "Failed to get referral data"
