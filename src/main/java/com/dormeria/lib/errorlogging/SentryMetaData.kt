package com.dormeria.lib.errorlogging

/**
 * What an error report tells about the app that sent it.
 */
data class SentryMetaData(
    val appId: String,
    val appVersion: String,
    val environment: String,
)
