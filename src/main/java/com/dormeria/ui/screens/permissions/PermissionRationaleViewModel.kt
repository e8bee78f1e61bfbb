/*
 * Contract between the rationale fragment and its view model: two user actions go in and one
 * completion stream comes out.
 */
package com.dormeria.ui.screens.permissions

import androidx.fragment.app.FragmentActivity
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable

abstract class PermissionRationaleViewModel : AutoDisposingViewModel() {
    abstract val onPermissionCompleted: Observable<Unit>
    abstract fun onLaterClicked()
    abstract fun requestPermission(activity: FragmentActivity)
}
