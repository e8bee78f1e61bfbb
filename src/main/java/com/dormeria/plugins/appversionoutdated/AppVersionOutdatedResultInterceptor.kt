/*
 * Handles API errors that mark the app version as too old. When both checks match, it logs the
 * event, posts the injected version name to the provider and returns true. Any other response
 * returns false with no side effects.
 */
package com.dormeria.plugins.appversionoutdated

import com.dormeria.api.ApiErrorInterceptor
import com.dormeria.api.models.ApiErrorBody
import com.dormeria.dagger.AppVersionName
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import javax.inject.Inject

internal class AppVersionOutdatedResultInterceptor @Inject constructor(
    private val appVersionOutdatedProvider: AppVersionOutdatedProvider,
    @AppVersionName private val appVersion: String
) : ApiErrorInterceptor {

    /**
     * Both conditions must hold. A 406 carrying other error codes, or the outdated code under
     * another status, falls through to false.
     */
    override fun intercept(apiErrors: List<ApiErrorBody.ApiError>, httpResponseCode: Int): Boolean =
        if (httpResponseCode == 406 && apiErrors.isVersionOutdatedError()) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(this, "App Version is out of date!", null)
            }
            appVersionOutdatedProvider.postOutdatedVersion(appVersion)
            true
        } else {
            false
        }
}
