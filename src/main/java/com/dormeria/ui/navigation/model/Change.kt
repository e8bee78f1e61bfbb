/*
 * Lists the navigation state changes as a sealed hierarchy, so a when expression over Change can
 * be checked for exhaustiveness. Objects carry no data, while the data classes carry the
 * destination or fragment to act on.
 */
package com.dormeria.ui.navigation.model

import androidx.fragment.app.Fragment
import com.dormeria.lib.navigator.destination.Destination

sealed class Change {
    object Start : Change()

    object SplashDelayPassed : Change()

    object WorkflowConnectivityFailed : Change()

    object DetectWorkflow : Change()

    /**
     * The destination is nullable here, unlike every other Change that holds one, so detection can
     * report that it found no target.
     */
    data class WorkflowDetected(
        val destination: Destination?,
        val isRootWorkflow: Boolean
    ) : Change()

    data class StartWorkflow(
        val destination: Destination
    ) : Change()

    object FinishWorkflow : Change()

    object ClearOtherWorkflows : Change()

    data class NavigateToDestination(
        val destination: Destination
    ) : Change()

    /**
     * This and ReplaceWithFragment take a ready Fragment instance instead of a Destination.
     */
    data class NavigateToFragment(
        val fragment: Fragment
    ) : Change()

    data class ReplaceWithFragment(
        val fragment: Fragment
    ) : Change()

    data class ReplaceWithDestination(
        val destination: Destination
    ) : Change()

    data class ReplaceAllWorkflows(
        val destination: Destination
    ) : Change()

    object NavigateBack : Change()

    data class IntentDestination(
        val destination: Destination
    ) : Change()
}
