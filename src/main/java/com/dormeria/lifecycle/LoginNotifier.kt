/*
 * Entry point for reporting a login; DefaultLoginNotifier forwards it to LoginListeners.
 */
package com.dormeria.lifecycle

interface LoginNotifier {
    fun onLogin()
}
