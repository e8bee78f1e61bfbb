/*
 * Only two values exist: approved, or not asked; there is no refused value.
 */
package com.dormeria.feature.user.login.phonenumber

enum class UsDataTransfer {
    APPROVED,
    NOT_ASKED,
}
