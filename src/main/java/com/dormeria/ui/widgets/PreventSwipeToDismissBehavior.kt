/*
 * Supplies a snackbar behavior that refuses swipe-to-dismiss, shared as a single object instance.
 */
package com.dormeria.ui.widgets

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

internal object PreventSwipeToDismissBehavior : BaseTransientBottomBar.Behavior() {
    override fun canSwipeDismissView(child: View): Boolean = false
}
