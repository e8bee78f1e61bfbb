/*
 * Receives login events; DefaultLoginNotifier calls onLogin on each registered implementation.
 */
package com.dormeria.lifecycle

interface LoginListener {
    fun onLogin()
}
