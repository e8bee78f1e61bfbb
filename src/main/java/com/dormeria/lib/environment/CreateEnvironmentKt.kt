@file:JvmName("CreateEnvironmentKt")

package com.dormeria.lib.environment

import android.content.Context
import androidx.annotation.StringRes

/**
 * Creates an [Environment] from context, depending on persisted environment configuration.
 * @param clientIdentifierStaging Provide identifier for the client used on staging.
 * @param clientIdentifierDemo Provide identifier for the client used on demo.
 * @param clientIdentifierProduction Provide identifier for the client used on production.
 * @param clientSecretStaging Secret key for the client used on staging.
 * @param clientSecretDemo Secret key for the client used on demo.
 * @param clientSecretProduction Secret key for the client used on production.
 * @param firebaseRealtimeDatabaseUrlStaging Url for the firebase realtime database used on staging.
 * @param firebaseRealtimeDatabaseUrlDemo Url for the firebase realtime database used on demo.
 * @param firebaseRealtimeDatabaseUrlProduction Url for the firebase realtime database used on production.
 * @param appLinkHostStaging Host url the app can open links for.
 * @param appLinkHostDemo Host url the app can open links for.
 * @param appLinkHostProduction Host url the app can open links for.
 * @return The current [Environment].
 */
fun createEnvironment(
    context: Context,
    @StringRes clientIdentifierStaging: Int,
    @StringRes clientIdentifierDemo: Int,
    @StringRes clientIdentifierProduction: Int,
    @StringRes clientSecretStaging: Int,
    @StringRes clientSecretDemo: Int,
    @StringRes clientSecretProduction: Int,
    @StringRes firebaseRealtimeDatabaseUrlStaging: Int,
    @StringRes firebaseRealtimeDatabaseUrlDemo: Int,
    @StringRes firebaseRealtimeDatabaseUrlProduction: Int,
    @StringRes appLinkHostStaging: Int,
    @StringRes appLinkHostDemo: Int,
    @StringRes appLinkHostProduction: Int
): Environment =
    when (context.getEnvironmentName()) {
        "staging" -> Environment.Staging(
            clientIdentifier = context.getString(clientIdentifierStaging),
            clientSecret = context.getString(clientSecretStaging),
            firebaseRealtimeDatabaseUrl = context.getString(firebaseRealtimeDatabaseUrlStaging),
            appLinkHost = context.getString(appLinkHostStaging)
        )
        "demo" -> Environment.Demo(
            clientIdentifier = context.getString(clientIdentifierDemo),
            clientSecret = context.getString(clientSecretDemo),
            firebaseRealtimeDatabaseUrl = context.getString(firebaseRealtimeDatabaseUrlDemo),
            appLinkHost = context.getString(appLinkHostDemo)
        )
        else -> Environment.Production(
            clientIdentifier = context.getString(clientIdentifierProduction),
            clientSecret = context.getString(clientSecretProduction),
            firebaseRealtimeDatabaseUrl = context.getString(firebaseRealtimeDatabaseUrlProduction),
            appLinkHost = context.getString(appLinkHostProduction)
        )
    }

/**
 * Surrounding whitespace is trimmed and case ignored, so " Staging " selects staging. ifBlank
 * turns a blank value into an empty string, which, like any other unknown name, falls through to
 * Production in createEnvironment.
 */
private fun Context.getEnvironmentName(): String =
    loadPersistedEnvironmentName(context = this)
        .ifBlank { "" }
        .trim()
        .lowercase()
