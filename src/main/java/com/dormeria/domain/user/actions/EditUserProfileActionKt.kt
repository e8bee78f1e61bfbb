/*
 * Wraps a nullable string as an ApiEmail with the other fields null; null input gives null.
 */
@file:JvmName("EditUserProfileActionKt")

package com.dormeria.domain.user.actions

import com.dormeria.api.models.ApiEmail

internal fun String?.toEmail(): ApiEmail? {
    return this?.run {
        ApiEmail(this, null, null, null)
    }
}
