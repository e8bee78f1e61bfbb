// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which no registry here serves:
// only the members that the app calls, written from its callers. It asks the platform for the
// permissions through the activity's result registry.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

class RxPermissions(private val activity: FragmentActivity) {

    /** Asks for all [permissions] at once and emits one [Permission] that sums up the answers. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val missing = permissions.filter { !isGranted(it) }
        if (missing.isEmpty()) {
            emitter.onNext(combined(permissions))
            emitter.onComplete()
            return@create
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "rxpermissions#" + requests.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            emitter.onNext(combined(permissions))
            emitter.onComplete()
        }
        emitter.setCancellable { launcher.unregister() }
        launcher.launch(missing.toTypedArray())
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun combined(permissions: Array<out String>) = Permission(
        name = permissions.joinToString(", "),
        granted = permissions.all { isGranted(it) },
        shouldShowRequestPermissionRationale = permissions.any {
            !isGranted(it) && activity.shouldShowRequestPermissionRationale(it)
        }
    )

    private companion object {
        val requests = AtomicInteger()
    }
}
