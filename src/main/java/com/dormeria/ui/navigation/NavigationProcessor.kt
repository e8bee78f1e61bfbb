/*
 * Declares how navigation is carried out: a caller wraps each request in a Command, which carries
 * the target destination or fragment where one is needed, and passes it to process.
 */
package com.dormeria.ui.navigation

import androidx.fragment.app.Fragment
import com.dormeria.lib.navigator.destination.Destination

/**
 * Executes navigation commands.
 */
interface NavigationProcessor {

    /**
     * Process a navigation command.
     */
    fun process(command: Command)

    /**
     * Sealed, so a when over these ten variants can cover every case without an else branch; the
     * three object variants carry no data.
     */
    sealed class Command {

        data class PushWorkflow(val destination: Destination) : Command()

        data class ReplaceWorkflow(val destination: Destination) : Command()

        data class ReplaceAllWorkflows(val destination: Destination) : Command()

        object PopWorkflow : Command()

        data class PushDestination(val destination: Destination) : Command()

        data class PushFragment(val fragment: Fragment) : Command()

        data class ReplaceTopFragment(val fragment: Fragment) : Command()

        data class ReplaceTopDestination(val destination: Destination) : Command()

        object PopFragment : Command()

        object FinishActivity : Command()
    }
}
