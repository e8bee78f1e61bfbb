package com.dormeria

import com.dormeria.feature.user.login.phonenumber.PhoneNumberFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The app's start from the launcher: IokiApp, MainActivity and the first workflow. */
@RunWith(AppTestRunner::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aNewInstallStartsAtTheLogin() {
        val activity = AppStart.launch().get()
        val texts = AppStart.texts(activity.window.decorView)
        println("screen: $texts")
        assertTrue(AppStart.topFragment(activity) is PhoneNumberFragment)
        assertTrue(texts.containsAll(listOf("Log in with your phone number", "Send code")))
    }
}
