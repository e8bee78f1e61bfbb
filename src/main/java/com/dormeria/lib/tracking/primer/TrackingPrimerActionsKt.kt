/*
 * Names the JVM class and flags API errors that were not intercepted and have HTTP status 409.
 */
@file:JvmName("TrackingPrimerActionsKt")

package com.dormeria.lib.tracking.primer

import com.dormeria.api.service.Result

internal val Result.Error.Api.isConflict409: Boolean
    get() = !intercepted && httpStatusCode == 409
