/*
 * Holds a localized description and share message for sharing the app.
 */
package com.dormeria.feature.user.referrals.model

import com.dormeria.textref.TextRef

data class ShareAppData(
    val description: TextRef,
    val message: TextRef,
)
