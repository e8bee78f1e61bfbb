package com.dormeria.ui.screens.ride.cancel.actions

import com.dormeria.api.service.ApiErrorException
import com.dormeria.textref.TextRef

/**
 * Always built with an empty message and 0, so instances are told apart only by type.
 */
class InvalidVoucherException : ApiErrorException(TextRef.EMPTY, 0)
