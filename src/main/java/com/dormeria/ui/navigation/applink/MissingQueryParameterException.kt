package com.dormeria.ui.navigation.applink

/**
 * Exception thrown when a required query parameter was missing.
 *
 * @property name The name of the missing query parameter.
 * @param cause The cause, if any.
 */
internal class MissingQueryParameterException(
    val name: String,
    cause: Throwable? = null,
) : Exception(cause)
