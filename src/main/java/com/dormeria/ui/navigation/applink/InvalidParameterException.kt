package com.dormeria.ui.navigation.applink

/**
 * Exception thrown when a required query parameter was present, but not valid.
 *
 * @property name The name of the query parameter that was invalid.
 * @param cause The cause, if any.
 */
internal class InvalidParameterException(
    val name: String,
    cause: Throwable? = null,
) : Exception(cause)
