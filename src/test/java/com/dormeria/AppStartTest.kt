/*
 * Starts the app as a fresh install and waits until the phone-number login screen is on top. It
 * logs and screenshots that screen, then asserts the fragment and two of its texts. The backend is
 * started once for the class, before this test.
 */
package com.dormeria

import com.dormeria.feature.user.login.phonenumber.PhoneNumberFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start from the launcher: IokiApp, MainActivity and the first workflow. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aNewInstallStartsAtTheLogin() {
        val activity = AppStart.launch().get()
        // The assertions below run only after this wait, so they don't race the start workflow.
        AppStart.idleUntil { AppStart.topFragment(activity) is PhoneNumberFragment }
        val texts = AppStart.texts(activity.window.decorView)
        println("screen: $texts")
        AppStart.screenshot(activity, File("target/screen-start.png"))
        assertTrue(AppStart.topFragment(activity) is PhoneNumberFragment)
        assertTrue(texts.containsAll(listOf("Log in with your phone number", "Send code")))
    }
}
