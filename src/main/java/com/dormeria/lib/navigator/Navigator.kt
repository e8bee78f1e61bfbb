package com.dormeria.lib.navigator

import androidx.fragment.app.Fragment

import com.dormeria.lib.navigator.destination.Destination

/**
 * Each move has two forms: one takes a Destination, the other an already built Fragment. Workflows
 * are separate back stacks; these methods start, replace, clear or finish them, or move within the
 * current one.
 */
interface Navigator {
    /**
     * Navigates forward in the back stack with the given [destination].
     */
    fun navigateTo(destination: Destination)

    /**
     * Navigates forward in the back stack with the given [fragment].
     */
    fun navigateTo(fragment: Fragment)

    /**
     * Replaces the presented [Destination] at the top of the current back stack with a new one.
     */
    fun replaceTopWith(destination: Destination)

    /**
     * Replaces the presented [Fragment] at the top of the current back stack with a new one.
     */
    fun replaceTopWith(fragment: Fragment)

    /**
     * Starts a workflow with the given [destination].
     */
    fun startWorkflow(destination: Destination)

    /**
     * Clears a whole workflow and shows a different one
     */
    fun replaceAllWorkflows(destination: Destination)

    /**
     * Clear all the other workflows in the background, but stay on the current one
     */
    fun clearOtherWorkflows()

    /**
     * Navigates back.
     */
    fun navigateBack()

    /**
     * Finishes the current workflow.
     */
    fun finishWorkflow()

}
