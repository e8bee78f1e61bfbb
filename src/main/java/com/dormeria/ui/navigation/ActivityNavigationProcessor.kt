/*
 * Applies navigation commands to the activity's fragment manager, where each workflow is a
 * fragment stacked in the R.id.workflow slot. Workflow commands build fresh transactions that add,
 * remove or replace those fragments. Screen commands go to the top fragment, which must implement
 * WorkflowContainer or the call throws. Push and pop also switch accessibility off or on for the
 * headed fragment being covered or uncovered.
 */
package com.dormeria.ui.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.dormeria.R
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.navigation.workflow.WorkflowContainer
import com.dormeria.ui.navigation.workflow.WorkflowContainerFragment
import com.dormeria.utils.extensions.disableAccessibility
import com.dormeria.utils.extensions.enableAccessibility
import com.dormeria.utils.extensions.getSecondFromTopHeadedFragment
import com.dormeria.utils.extensions.getTopHeadedFragment

class ActivityNavigationProcessor(
    private val activity: FragmentActivity
) : NavigationProcessor {

    override fun process(command: NavigationProcessor.Command) {
        when (command) {
            is NavigationProcessor.Command.PushWorkflow -> pushWorkflow(command.destination)

            is NavigationProcessor.Command.ReplaceWorkflow -> replaceWorkflow(command.destination)

            is NavigationProcessor.Command.ReplaceAllWorkflows -> replaceAllWorkflows(command.destination)

            is NavigationProcessor.Command.PopWorkflow -> popWorkflow()

            is NavigationProcessor.Command.PushDestination -> getTopWorkflowContainer().pushDestination(command.destination)

            is NavigationProcessor.Command.PushFragment -> getTopWorkflowContainer().pushFragment(command.fragment)

            is NavigationProcessor.Command.ReplaceTopFragment -> getTopWorkflowContainer().replaceTopFragment(command.fragment)

            is NavigationProcessor.Command.ReplaceTopDestination -> getTopWorkflowContainer().replaceTopDestination(command.destination)

            // These two have no data and are matched by equality rather than by type.
            NavigationProcessor.Command.PopFragment -> getTopWorkflowContainer().popFragment()

            NavigationProcessor.Command.FinishActivity -> finishActivity()
        }
    }

    private fun pushWorkflow(destination: Destination) {
        // Disabled before the new workflow is added, while the current one is still the top headed
        // fragment.
        activity.supportFragmentManager.getTopHeadedFragment()?.disableAccessibility()
        // Uses add, not replace, so the previous workflow stays underneath and popWorkflow can
        // uncover it.
        commitNewWorkflow(destination) { transaction, fragment ->
            transaction
                .setCustomAnimations(FragmentAnimations.workflow)
                .add(R.id.workflow, fragment)
        }
    }

    /**
     * Remove and add run in one transaction, so only the top workflow is swapped and lower ones
     * are kept.
     */
    private fun replaceWorkflow(destination: Destination) {
        commitNewWorkflow(destination) { transaction, fragment ->
            transaction
                .setCustomAnimations(FragmentAnimations.workflow)
                .remove(getTopWorkflowFragment())
                .add(R.id.workflow, fragment)
        }
    }

    /**
     * replace removes every fragment in the slot, clearing the whole workflow stack, and sets no
     * animations.
     */
    private fun replaceAllWorkflows(destination: Destination) {
        commitNewWorkflow(destination) { transaction, fragment ->
            transaction.replace(R.id.workflow, fragment)
        }
    }

    /**
     * The block fills in the transaction with the new container; commit schedules it
     * asynchronously rather than running it immediately.
     */
    private fun commitNewWorkflow(
        destination: Destination,
        block: (transaction: FragmentTransaction, newFragment: Fragment) -> Unit
    ) {
        val newFragment = WorkflowContainerFragment.create(destination)

        activity.supportFragmentManager
            .beginTransaction()
            .apply { block(this, newFragment) }
            .commit()
    }

    private fun popWorkflow() {
        // The second headed fragment from the top becomes the top once the removal below runs, so
        // its accessibility is restored first.
        activity.supportFragmentManager.getSecondFromTopHeadedFragment()?.enableAccessibility()
        activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(FragmentAnimations.popWorkflow)
            .remove(getTopWorkflowFragment())
            .commit()
    }

    private fun finishActivity() {
        activity.finish()
    }

    /**
     * findFragmentById returns the most recently added fragment in the slot, which is the top
     * workflow; an empty slot throws IllegalStateException.
     */
    private fun getTopWorkflowFragment(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.workflow)
            ?: error("Workflow Fragment not found")

    private fun getTopWorkflowContainer(): WorkflowContainer {
        val fragment = getTopWorkflowFragment()
        if (fragment !is WorkflowContainer) {
            // The message includes the back stack size and the actual fragment to help diagnose
            // the mismatch.
            error(
                "Workflow Fragment is not a WorkflowContainer, " +
                    "backStackSize: ${activity.supportFragmentManager.backStackEntryCount}, " +
                    "top fragment: $fragment"
            )
        }
        return fragment
    }
}
