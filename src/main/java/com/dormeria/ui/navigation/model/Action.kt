/*
 * Lists the inputs of the navigation flow: the splash delay, workflow detection, or a
 * NavigationProcessor command.
 */
package com.dormeria.ui.navigation.model

import com.dormeria.ui.navigation.NavigationProcessor

sealed class Action {
    object StartSplashDelay : Action()
    object DetectWorkflow : Action()
    data class SendCommand(val command: NavigationProcessor.Command) : Action()
}
