/*
 * Hosts one workflow's stack of child fragments, starting from the destination passed to create
 * and building later screens through the activity's fragment factory. Each push, replace or pop is
 * a child back stack transaction. onBackStackChanged then reconfigures the drawer for the new top
 * fragment and hides the keyboard. A covered screen has accessibility turned off until it is
 * uncovered, and a RideStatusFragment stays beneath new screens.
 */
package com.dormeria.ui.navigation.workflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit

import com.dormeria.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.navigation.FragmentAnimations
import com.dormeria.ui.navigation.setCustomAnimations
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.DrawerBehaviorOverride
import com.dormeria.ui.screens.main.MainActivity
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import com.dormeria.ui.widgets.NavigationView
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.disableAccessibility
import com.dormeria.utils.extensions.enableAccessibility
import com.dormeria.utils.extensions.getSecondFromTopHeadedFragment
import com.dormeria.utils.extensions.getTopHeadedFragment
import com.dormeria.utils.extensions.hideKeyboard

@Suppress("Unused")
internal class WorkflowContainerFragment : Fragment(), WorkflowContainer, BackPressSupport,
  FragmentManager.OnBackStackChangedListener {
  /**
   * The destination for the first screen, set by create before the fragment is added.
   */
  private var destination by FragmentArgumentDelegate<Destination>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    inflater.inflate(R.layout.fragment_workflow_container, container, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    childFragmentManager.addOnBackStackChangedListener(this)
    // On restore, the child manager brings back its own stack, so adding the first screen again
    // would duplicate it.
    if (savedInstanceState == null) {
      val fragment = getFragmentFactory().create(destination)

      childFragmentManager.commit {
        add(R.id.workflowContainer, fragment)
        addToBackStack(null)
      }
    }
  }

  override fun onDestroy() {
    childFragmentManager.removeOnBackStackChangedListener(this)
    super.onDestroy()
  }

  override fun onBackPressed(): Boolean {
    val currentlyVisibleFragment: Fragment? = childFragmentManager.findFragmentById(R.id.workflowContainer)
    // A null fragment fails the is check, so it falls through to navigator.navigateBack().
    val currentlyVisibleFragmentOnBackPressIsHandled: Boolean = currentlyVisibleFragment.let {
      (it is BackPressSupport) && it.onBackPressed()
    }
    if (!currentlyVisibleFragmentOnBackPressIsHandled) {
      navigator.navigateBack()
    }
    // Always reports the press as consumed, even when the navigator handled it.
    return true
  }

  /**
   * only pops the top fragment but does not reset [destination]
   */
  override fun popFragment() {
    // This undoes the disableAccessibility from pushFragment on the screen about to become top
    // again.
    childFragmentManager
      .getSecondFromTopHeadedFragment()
      ?.enableAccessibility()
    childFragmentManager
      .popBackStack()
  }

  override fun pushDestination(destination: Destination) {
    val fragment = getFragmentFactory()
      .create(destination)
      .apply { this.destination = destination }

    pushFragment(fragment)
  }

  override fun pushFragment(fragment: Fragment) {
    // The covered screen may stay attached, so screen readers must skip it.
    childFragmentManager
      .getTopHeadedFragment()
      ?.disableAccessibility()

    childFragmentManager.commit {
      setCustomAnimations(FragmentAnimations.screen)
      // Because this remove is part of the back stack entry, popping it brings the removed screen
      // back.
      removeCurrentFragmentIf { it !is RideStatusFragment }
      add(R.id.workflowContainer, fragment)
      addToBackStack(null)
    }
  }

  override fun replaceTopFragment(fragment: Fragment) {
    // The pop is immediate, so the top-fragment check below sees the restored screen.
    childFragmentManager.popBackStackImmediate()
    childFragmentManager.commit {
      setCustomAnimations(FragmentAnimations.screen)
      removeCurrentFragmentIf { it !is RideStatusFragment }
      add(R.id.workflowContainer, fragment)
      addToBackStack(null)
    }
  }

  override fun replaceTopDestination(destination: Destination) {
    val fragment = getFragmentFactory().create(destination)
    fragment.destination = destination
    replaceTopFragment(fragment)
  }

  override fun onBackStackChanged() {
    val fragments = childFragmentManager.fragments
    // The last entry is taken as visible; a fragment without DrawerBehaviorOverride passes null.
    val visibleFragment: Fragment? = fragments.lastOrNull()
    requireActivity().let {
      // Throws ClassCastException unless hosted in MainActivity.
      it as MainActivity
      it.configureDrawerLayout(visibleFragment as? DrawerBehaviorOverride)
      val versionTextView: TextView = it.findViewById<NavigationView>(R.id.navigationView).findViewById(R.id.versionTextView)
      versionTextView.hideKeyboard()
    }
  }

  /** Returns the topmost child fragment that has a view */
  fun getTopHeadedFragment(): Fragment? =
    childFragmentManager.fragments
      .lastOrNull { it.view != null }

  /**
   * Reads the top fragment while the transaction is built, before it commits.
   */
  private fun FragmentTransaction.removeCurrentFragmentIf(condition: (Fragment) -> Boolean) {
    val fragment = getTopHeadedFragment()
    if (fragment != null && condition(fragment)) {
      remove(fragment)
    }
  }

  companion object {
    fun create(destination: Destination) = WorkflowContainerFragment().apply {
      this.destination = destination
    }
  }
}
