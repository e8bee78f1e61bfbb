package com.dormeria.lib.errorlogging

import android.content.Context
import com.dormeria.dagger.AppId
import com.dormeria.dagger.AppVersionName
import com.dormeria.lib.environment.Environment
import com.dormeria.lib.logger.Logger
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.utils.logger.AndroidLogDestination
import dagger.Module
import dagger.Provides

/**
 * No error reporting service is available, so errors go to the Android log. The app's identity
 * is logged once when the destination is made.
 */
@Module
class ErrorLoggingModule {

    @Provides
    @JvmName("providesSentryMetaData\$lib_errorlogging_release")
    internal fun providesSentryMetaData(
        @AppId appId: String,
        @AppVersionName appVersion: String,
        environment: Environment,
    ): SentryMetaData = SentryMetaData(appId, appVersion, environment.name)

    @Provides
    @JvmName("providesErrorLoggingDestination\$lib_errorlogging_release")
    internal fun providesErrorLoggingDestination(
        context: Context,
        metaData: SentryMetaData,
        userAuthRepository: UserAuthRepository,
    ): Logger.Destination = AndroidLogDestination.also {
        it.logInfo("ErrorLogging", "Errors of $metaData go to the Android log")
    }
}
