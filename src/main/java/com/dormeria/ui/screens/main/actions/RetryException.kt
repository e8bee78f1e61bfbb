/*
 * Declares one shared internal exception instance that carries no message or cause.
 */
package com.dormeria.ui.screens.main.actions

internal object RetryException : Exception()
