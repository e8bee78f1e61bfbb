/*
 * Exception that names a deep link parameter whose value failed to parse.
 */
package com.dormeria.ui.navigation.deeplink

internal class InvalidParameterException(val name: String, cause: Throwable? = null) : Exception(cause)
