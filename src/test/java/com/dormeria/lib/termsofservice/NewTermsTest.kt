package com.dormeria.lib.termsofservice

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.BaseComponent
import com.dormeria.launchToLogin
import com.dormeria.openDrawerItem
import com.dormeria.passFirstRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** New terms of service come into force: the backend refuses until the user accepts them in the dialog (also when the user changed meanwhile). */
@RunWith(AppTestRunner::class)
class NewTermsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theNewTermsAreAcceptedInTheDialog() {
        val activity = AppStart.signUp(launchToLogin(), "+41791110006")
        passFirstRun(activity)
        AppStart.backend.publishNewTerms()
        val account = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110006" }
        assertFalse(account.user.currentTermsAccepted)
        // The name changed on another phone: the version the app holds is stale, the accept is answered 409 first.
        account.change(null) { it.copy(firstName = "Anne") }
        // Several screens load and each refused call signals the new terms: one dialog shows for all of them.
        val refused = BaseComponent.instance.tosNotAcceptedProvider().updates.test()
        openDrawerItem(activity, "My rides")
        openDrawerItem(activity, "Payment")
        fun shownTerms() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .filter { it.isShowing && "Our terms have changed" in AppStart.texts(it.window!!.decorView) }
        assertTrue(AppStart.idleUntil { refused.valueCount() >= 2 && shownTerms().isNotEmpty() })
        shadowOf(Looper.getMainLooper()).idle()
        val terms = shownTerms().single()
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idleUntil { account.user.currentTermsAccepted && !terms.isShowing }
        assertTrue(account.user.currentTermsAccepted)
        assertEquals(emptyList<AlertDialog>(), shownTerms())
    }
}
