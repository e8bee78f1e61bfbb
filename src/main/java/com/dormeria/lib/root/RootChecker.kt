package com.dormeria.lib.root

import io.reactivex.Single

/**
 * A process to check if the current device has increased permissions.
 */
interface RootChecker {

    /**
     * true means increased permissions were detected.
     */
    fun checkRoot(): Single<Boolean>
}
