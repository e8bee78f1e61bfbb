package com.dormeria.lifecycle

/**
 * Every LogoutListener gets exactly one of these values per notify call.
 */
enum class LogoutCause {
    /**
     * Logout triggered by the user.
     */
    USER,

    /**
     * Logout triggered by the backend.
     */
    BACKEND
}
