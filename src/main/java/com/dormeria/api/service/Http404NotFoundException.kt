/*
 * Subclass of ApiErrorException carrying status 404 with its message.
 */
package com.dormeria.api.service

import com.dormeria.textref.TextRef

@Deprecated("Don't map to exceptions when handling errors")
class Http404NotFoundException(message: TextRef) : ApiErrorException(message, 404)
