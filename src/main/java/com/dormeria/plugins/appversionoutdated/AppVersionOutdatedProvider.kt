package com.dormeria.plugins.appversionoutdated

import io.reactivex.Single

/**
 * Provides a single that will fire once the app version is outdated and
 * the API has denied the API call.
 */
interface AppVersionOutdatedProvider {

    /**
     * Emits the app version name when app version is outdated
     */
    val updates: Single<String>

    /**
     * Called with the app's own version name after a version-outdated rejection.
     */
    fun postOutdatedVersion(version: String)
}
