/*
 * Permission state, read once or observed, plus callbacks that record request outcomes.
 */
package com.dormeria.plugins.permission

import io.reactivex.Observable

interface PermissionRepository {
    val currentPermission: Permission

    fun onPermissionGranted()
    fun onPermissionDeniedOnce()
    fun onPermissionDeniedForever()
    val permission: Observable<Permission>
}
