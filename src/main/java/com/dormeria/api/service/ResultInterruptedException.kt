/*
 * Exception that mapResultOrError emits for intercepted API errors; it carries the status code and
 * an empty text.
 */
package com.dormeria.api.service

import com.dormeria.textref.TextRef

@Deprecated("Don't map to exceptions when handling errors")
class ResultInterruptedException(httpStatusCode: Int) : ApiErrorException(TextRef.EMPTY, httpStatusCode)
