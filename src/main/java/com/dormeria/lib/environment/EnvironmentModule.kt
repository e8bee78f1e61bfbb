package com.dormeria.lib.environment

import dagger.Module
import dagger.Provides

/**
 * Provides the [Environment] the app was started with.
 */
@Module
class EnvironmentModule(private val environment: Environment) {

    @Provides
    @JvmName("provideEnvironment\$lib_environment_release")
    internal fun provideEnvironment(): Environment = environment
}
