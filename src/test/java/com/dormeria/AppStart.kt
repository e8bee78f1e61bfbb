package com.dormeria

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dormeria.standin.BackendStandIn
import com.dormeria.standin.keystore.AndroidKeyStoreStandIn
import com.dormeria.ui.screens.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as a launcher does, against the backend stand-in on this machine: call
 * [startBackend] from @BeforeClass (the settings must be in place before IokiApp starts), then
 * [launch] in the test.
 */
object AppStart {

    lateinit var backend: BackendStandIn

    fun startBackend() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn()
        backend.start().setSystemProperties()
    }

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<IokiApp>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val launch = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { idle() }
    }

    /** Lets the app's work on other threads and the main looper come to rest. */
    fun idle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the visible text views, top to bottom. */
    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
