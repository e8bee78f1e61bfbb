/*
 * Reports whether any error carries the version-outdated code. An empty list gives false.
 */
package com.dormeria.plugins.appversionoutdated

import com.dormeria.api.ApiErrorCode
import com.dormeria.api.models.ApiErrorBody

internal fun List<ApiErrorBody.ApiError>.isVersionOutdatedError(): Boolean =
    any { it.code == ApiErrorCode.VERSION_OUTDATED.string }
