/*
 * Requests the given manifest permissions through RxPermissions, turns the outcome into a
 * PermissionResult and reports it to the repository.
 */
package com.dormeria.plugins.permission

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single

class DefaultPermissionRequester(
        private val permissionRepository: PermissionRepository,
        private val manifestPermissions: List<String>
) : PermissionRequester {
    override fun requestPermission(activity: FragmentActivity): Single<PermissionResult> {
        val permissions = RxPermissions(activity)
        // Collects the emitted results so the checks below see all of them.
        return permissions.requestEachCombined(*manifestPermissions.toTypedArray())
            .toList()
            .map {
                // Checked in order: any grant wins, then any result still allowing a rationale
                // means denied once, and only otherwise denied forever. For example, a refusal
                // that still allows a rationale gives DENIED.
                when {
                    it.any { permission -> permission.granted } -> {
                        permissionRepository.onPermissionGranted()
                        PermissionResult.GRANTED
                    }
                    it.any { permission -> permission.shouldShowRequestPermissionRationale } -> {
                        permissionRepository.onPermissionDeniedOnce()
                        PermissionResult.DENIED
                    }
                    else -> {
                        permissionRepository.onPermissionDeniedForever()
                        PermissionResult.DENIED_FOREVER
                    }
                }
            }
    }
}
