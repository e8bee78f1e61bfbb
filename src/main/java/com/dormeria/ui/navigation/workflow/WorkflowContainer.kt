/*
 * Stack operations for a workflow host: push or replace the top screen, given as a fragment or a
 * destination, or pop it.
 */
package com.dormeria.ui.navigation.workflow

import androidx.fragment.app.Fragment

import com.dormeria.lib.navigator.destination.Destination

internal interface WorkflowContainer {

    fun popFragment()

    fun pushDestination(destination: Destination)

    fun pushFragment(fragment: Fragment)

    fun replaceTopFragment(fragment: Fragment)

    fun replaceTopDestination(destination: Destination)
}
