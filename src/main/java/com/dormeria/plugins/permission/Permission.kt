/*
 * Stored permission state, including the case where the user was never asked.
 */
package com.dormeria.plugins.permission

enum class Permission {
    NOT_ASKED,
    GRANTED,
    DENIED_ONCE,
    DENIED_FOREVER
}
