package com.dormeria.ui.screens.ride.cancel.actions

import com.dormeria.api.service.ApiErrorException

/**
 * Always built with null and 0, so instances are told apart only by type.
 */
class InvalidVoucherException : ApiErrorException(null, 0)
