/*
 * Navigation state is either a splash phase collecting start and intent destinations, or a ready
 * phase holding workflows and a pending destination; both variants can be parcelled.
 */
package com.dormeria.ui.navigation.model

import android.os.Parcelable
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.navigation.model.types.Workflow
import kotlinx.parcelize.Parcelize

internal sealed class State {
    /**
     * Declared on the base class so callers can read it without checking which variant they hold.
     */
    abstract val workflowConnectivityError: Boolean

    /**
     * Every field has a default, so Splashing() with no arguments is the empty starting state.
     */
    @Parcelize
    data class Splashing(
        val splashDelayPassed: Boolean = false,
        val startDestination: Destination? = null,
        val intentDestination: Destination? = null,
        override val workflowConnectivityError: Boolean = false,
        val started: Boolean = false,
    ) : State(), Parcelable

    @Parcelize
    data class Ready(
        val workflows: List<Workflow>,
        val pendingDestination: Destination?,
        override val workflowConnectivityError: Boolean = false,
    ) : State(), Parcelable
}
