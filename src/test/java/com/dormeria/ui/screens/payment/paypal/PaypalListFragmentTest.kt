/*
 * Runs the PayPal screens with LogPay as the provider, set once for the whole class right after
 * the backend starts. One test lists two stored PayPal accounts and deletes one. The other adds an
 * account through the billing form, a browser approval step and the app's return link, then checks
 * the account on screen and in the backend.
 */
package com.dormeria.ui.screens.payment.paypal

import android.content.Intent
import android.net.Uri
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.ui.screens.payment.PaymentScreens
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** An operator whose payment service provider is LogPay, which offers PayPal. */
@RunWith(AppTestRunner::class)
class PaypalListFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend().also { AppStart.backend.catalog.usePsp("logpay") }
    }

    @Test
    fun thePaypalAccountsAreListedAndOneIsDeleted() {
        val phone = "+41791231001"
        val activity = PaymentScreens.open(phone) {
            it.paymentMethods += PaymentScreens.paypal("pp_1", "anna@example.org")
            it.paymentMethods += PaymentScreens.paypal("pp_2", "muster@example.org")
        }
        PaymentScreens.click(activity, "PayPal")
        AppStart.idleUntil { AppStart.topFragment(activity) is PaypalListFragment && PaymentScreens.screen(activity).containsAll(listOf("anna@example.org", "muster@example.org")) }
        assertTrue(AppStart.topFragment(activity) is PaypalListFragment)
        assertTrue(PaymentScreens.screen(activity).containsAll(listOf("anna@example.org", "muster@example.org")))

        // The first click hits the first account's Delete and the second hits the confirmation
        // dialog's Delete, because dialogs are searched first.
        PaymentScreens.click(activity, "Delete")
        PaymentScreens.click(activity, "Delete")
        AppStart.idleUntil { PaymentScreens.account(phone).paymentMethods.size == 1 && !PaymentScreens.screen(activity).contains("anna@example.org") }

        assertEquals(listOf("pp_2"), PaymentScreens.account(phone).paymentMethods.map { it.id })
        assertFalse(PaymentScreens.screen(activity).contains("anna@example.org"))
    }

    /**
     * The client token comes from the backend stand-in, Braintree's configuration and billing agreement
     * from the Braintree stand-in. The browser's step is played here: the payer agrees on the approval
     * page, which sends the browser to the app's return URL, and that intent comes back to the app.
     */
    @Test
    fun addingPaypalSendsTheNonceToTheBackendAndListsTheAccount() {
        val phone = "+41791231002"
        val controller = AppStart.launch()
        // The controller is kept so the activity can later be paused and handed the return intent.
        val activity = PaymentScreens.open(phone, controller = controller)
        PaymentScreens.click(activity, "PayPal")
        PaymentScreens.click(activity, "Add PayPal")
        PaymentScreens.fillBillingDetails(activity)
        // Waits until both the failure text and the retry option are shown before looking for the
        // started browser.
        AppStart.idleUntil { PaymentScreens.screen(activity).containsAll(listOf("PayPal could not be added.", "Try again")) }

        AppStart.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = checkNotNull(shadowOf(activity).nextStartedActivity) { "no browser opened; screen: " + PaymentScreens.screen(activity) }
        // Moves the activity to the background, where it would be while the browser is in front.
        controller.pause().stop()
        // Posts the payer's agreement straight to the approval page. Redirects are not followed,
        // so the 302's Location header, the app's return URL, can be read.
        val returnUrl = (URL(browser.dataString).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("email=anna.paypal%40example.org".toByteArray()) }
            assertEquals(302, responseCode)
            getHeaderField("Location")
        }
        // Restarts the activity and hands it the return URL as a VIEW intent, as the browser
        // would, then resumes it.
        controller.restart().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(returnUrl))).resume()

        // idleUntil returns whether its condition came true, and that result is asserted here.
        assertTrue(AppStart.idleUntil { PaymentScreens.screen(activity).contains("anna.paypal@example.org") })
        // The new payment method's title is the email posted on the approval page, so the account
        // ends with exactly that one method.
        assertEquals(listOf("anna.paypal@example.org"), PaymentScreens.account(phone).paymentMethods.map { it.summary?.title })
    }
}
