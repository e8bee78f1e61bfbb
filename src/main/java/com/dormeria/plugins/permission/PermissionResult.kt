/*
 * Outcome of one permission request, as returned by the requester.
 */
package com.dormeria.plugins.permission

enum class PermissionResult {
    GRANTED,
    DENIED,
    DENIED_FOREVER
}
