/*
 * Merges the injected set of DeepLinkParser instances into one parser that returns the first
 * destination any of them finds, then marks the intent as handled.
 */
package com.dormeria.ui.navigation.deeplink

import android.content.Intent
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import dagger.Binds
import dagger.Module
import javax.inject.Inject

class MasterDeepLinkParser @Inject constructor(private val parsers: Set<@JvmSuppressWildcards DeepLinkParser>) :
    DeepLinkParser {
    override fun parse(intent: Intent): Destination? = when {
        // Intents that are already marked or were relaunched from history give null, so a link
        // opens only once.
        isAlreadyProcessed(intent) || isLaunchedFromHistory(intent) -> null
        else -> getDestination(intent)?.also { intent.putExtra(DEEP_LINK_PROCESSED, true) }
    }

    /**
     * The sequence is lazy, so parsers after the first match are not called.
     */
    private fun getDestination(intent: Intent) = parsers
        .asSequence()
        .mapNotNull { parser -> parser.parse(intent) }
        .firstOrNull()

    @Module
    interface Binder {

        @Binds
        fun bind(implementation: MasterDeepLinkParser): DeepLinkParser
    }
}
