/*
 * Checks that the app shows a dialog with the root warning text when it is launched on a device
 * where a known superuser package is installed. The backend is started once for the class, before
 * any test runs. The package is registered in the shadow package manager before launch, so the
 * start-up check can find it.
 */
package com.dormeria.lib.root

import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.IokiApp
import com.dormeria.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** RootBeer checks the device at start; a device with a root manager app installed gets the warning. */
@RunWith(AppTestRunner::class)
class RootWarningTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aDeviceWithASuperuserAppGetsTheRootWarningAtStart() {
        val app = ApplicationProvider.getApplicationContext<IokiApp>()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.chainfire.supersu" })
        AppStart.launch()
        // Waits for a dialog containing the warning text rather than for any dialog. The assertion
        // below repeats the check and prints every shown dialog's texts on failure.
        AppStart.idleUntil { ShadowDialog.getShownDialogs().any { app.getString(R.string.main_root_warning) in AppStart.texts(it.window!!.decorView) } }

        val shown = ShadowDialog.getShownDialogs().map { AppStart.texts(it.window!!.decorView) }
        assertTrue(shown.toString(), shown.any { app.getString(R.string.main_root_warning) in it })
    }
}
