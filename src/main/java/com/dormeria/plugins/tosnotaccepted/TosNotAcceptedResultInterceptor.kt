/*
 * Detects API errors meaning the terms were not accepted and passes them to the signaler.
 */
package com.dormeria.plugins.tosnotaccepted

import com.dormeria.api.ApiErrorInterceptor
import com.dormeria.api.models.ApiErrorBody
import javax.inject.Inject

class TosNotAcceptedResultInterceptor @Inject constructor(
    private val tosNotAcceptedSignaler: TosNotAcceptedSignaler
) : ApiErrorInterceptor {
    override fun intercept(
        apiErrors: List<ApiErrorBody.ApiError>,
        httpResponseCode: Int
    ): Boolean {
        // Both conditions must hold, a 422 status and a terms error code; otherwise it returns
        // false without signaling.
        if (httpResponseCode != 422 || !apiErrors.isTosNotAccepted()) {
            return false
        }

        tosNotAcceptedSignaler.signal()
        return true
    }
}
