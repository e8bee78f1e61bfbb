package com.dormeria.lib.environment

interface EnvironmentComponent {
    /**
     * @see [Environment]
     */
    fun currentEnvironment(): Environment

    companion object {
        /**
         * Must be assigned before first read, else UninitializedPropertyAccessException is thrown.
         */
        lateinit var instance: EnvironmentComponent
    }
}
