/*
 * Base fragment that inflates the subclass's layoutId and, once the view exists, sets up toolbar
 * back navigation, stops touches from reaching views beneath, raises elevation on Android 10 and
 * then calls the accessibility hook. It keeps at most one snackbar: showSnackbar dismisses the
 * previous one before creating the next, and onDestroyView dismisses and drops it. Both the back
 * navigation and the elevation step call requireParentFragment, so the fragment has to be hosted
 * as a child fragment of another fragment.
 */
package com.dormeria.ui.screens

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.widgets.createSnackbar

/**
 * Common base Fragment for all ioki Screens
 */
abstract class IokiFragment : Fragment(), DrawerBehaviorOverride, StrategyOverrides {
  /**
   * Holds only the latest snackbar so it can be dismissed before a new one appears or when the
   * view goes away.
   */
  private var snackbar: Snackbar? = null

  @get:LayoutRes
  protected abstract val layoutId: Int

  protected open fun getToolbar(): Toolbar? = null

  protected open fun onSetupAccessibility() {}

  @CallSuper
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(layoutId, container, false)

  @CallSuper
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Back navigation is wired only when a subclass returns a toolbar.
    getToolbar()?.run { setupBackNavigation(this) }
    preventClicksOnUnderlyingViews(view)
    applyElevationFixForAndroid10(view)
    onSetupAccessibility()
  }

  override fun onDestroyView() {
    dismissSnackbar()
    // Cleared so the snackbar, tied to the destroyed view, is not kept past the view's lifetime.
    snackbar = null
    super.onDestroyView()
  }

  fun showSnackbar(
    text: TextRef,
    targetView: View? = view,
    anchorView: View? = null,
    dismissText: TextRef = TextRef.stringRes(R.string.common_dismiss),
    dismissAction: (() -> Unit)? = null,
    length: Int = Snackbar.LENGTH_INDEFINITE,
    canSwipeToDismiss: Boolean = true,
    maxLines: Int = 2
  ) {
    dismissSnackbar()

    // createSnackbar may return null, in which case nothing is shown and the field ends up null.
    snackbar = createSnackbar(
      text = text,
      targetView = targetView,
      anchorView = anchorView,
      length = length,
      dismissText = dismissText,
      dismissAction = dismissAction,
      canSwipeToDismiss = canSwipeToDismiss,
      maxLines = maxLines
    ).also { it?.show() }
  }

  private fun dismissSnackbar() {
    snackbar?.dismiss()
  }

  private fun applyElevationFixForAndroid10(view: View) {
    // The elevation in dp is the parent's child back stack count plus one, so with two entries it
    // is 3dp and each newer screen sits above the one below; other API levels keep their default
    // elevation.
    if (Build.VERSION.SDK_INT == 29) {
      ViewCompat.setElevation(
        view, TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          requireParentFragment().childFragmentManager.backStackEntryCount + 1f,
          Resources.getSystem().displayMetrics
        )
      )
    }
  }

  private fun setupBackNavigation(toolbar: Toolbar) {
    // The first screen of a stack has no entries and so gets no back arrow; later screens forward
    // the click to the activity's back handling.
    if (requireParentFragment().childFragmentManager.backStackEntryCount > 0) {
      toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
      toolbar.setNavigationContentDescription(R.string.common_back)
      toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }
  }

  /**
   * By intercepting touch events, the view does not propagate touch events to underlying views.
   */
  @SuppressLint("ClickableViewAccessibility")
  private fun preventClicksOnUnderlyingViews(view: View) {
    // Returning true consumes every touch on the root view.
    view.setOnTouchListener { _, _ -> true }
  }
}
