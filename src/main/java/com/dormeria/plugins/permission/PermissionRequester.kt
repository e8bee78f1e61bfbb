/*
 * Requests permissions from an activity and emits one result.
 */
package com.dormeria.plugins.permission

import androidx.fragment.app.FragmentActivity
import io.reactivex.Single

interface PermissionRequester {
    fun requestPermission(activity: FragmentActivity): Single<PermissionResult>
}
