/*
 * Location settings check that signals success, or reports the failure as an error.
 */
package com.dormeria.ui.screens.permissions

import androidx.fragment.app.FragmentActivity
import io.reactivex.Single

interface SettingsClientWrapper {
    fun checkSettings(activity: FragmentActivity): Single<Unit>
}
