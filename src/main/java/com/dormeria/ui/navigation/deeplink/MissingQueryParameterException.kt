/*
 * Exception that names a required deep link parameter that could not be read.
 */
package com.dormeria.ui.navigation.deeplink

internal class MissingQueryParameterException(val name: String, cause: Throwable? = null) : Exception(cause)
