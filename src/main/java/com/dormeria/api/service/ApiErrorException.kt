/*
 * Bundles a user-facing message and HTTP status code into a throwable exception.
 */
package com.dormeria.api.service

import com.dormeria.textref.TextRef

/**
 * Declared open, so subclasses can extend it.
 */
@Deprecated("Don't map to exceptions when handling errors")
open class ApiErrorException(val userFacingMessage: TextRef, val httpStatusCode: Int) : Exception()
