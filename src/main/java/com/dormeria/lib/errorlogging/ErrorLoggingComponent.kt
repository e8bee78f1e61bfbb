package com.dormeria.lib.errorlogging

import com.dormeria.lib.logger.Logger

internal interface ErrorLoggingComponent {
    /**
     * The destination the [Logger] delivers to.
     */
    fun errorLoggingDestination(): Logger.Destination

    companion object {
        /**
         * Must be assigned before first read, else UninitializedPropertyAccessException is thrown.
         */
        lateinit var instance: ErrorLoggingComponent
    }
}
