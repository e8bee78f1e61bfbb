/*
 * True if any error's code matches either terms-not-accepted code; an empty list gives false.
 */
package com.dormeria.plugins.tosnotaccepted

import com.dormeria.api.ApiErrorCode
import com.dormeria.api.models.ApiErrorBody

internal fun List<ApiErrorBody.ApiError>.isTosNotAccepted() =
    any {
        it.code == ApiErrorCode.CURRENT_TERMS_NOT_ACCEPTED.string ||
            it.code == ApiErrorCode.TERMS_NOT_ACCEPTED.string
    }
