/*
 * Subclass of ApiErrorException carrying status 409 with its message.
 */
package com.dormeria.api.service

import com.dormeria.textref.TextRef

@Deprecated("Don't map to exceptions when handling errors")
class Http409ConflictException(message: TextRef) : ApiErrorException(message, 409)
