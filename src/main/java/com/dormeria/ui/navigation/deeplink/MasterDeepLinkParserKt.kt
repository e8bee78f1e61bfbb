/*
 * Helpers for MasterDeepLinkParser that detect an intent whose deep link was already handled.
 */
package com.dormeria.ui.navigation.deeplink

import android.content.Intent

const val DEEP_LINK_PROCESSED = "deep-link-processed"
/**
 * A missing extra reads as false.
 */
internal fun isAlreadyProcessed(intent: Intent): Boolean =
    intent.getBooleanExtra(DEEP_LINK_PROCESSED, false)

internal fun isLaunchedFromHistory(intent: Intent): Boolean =
    (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0
