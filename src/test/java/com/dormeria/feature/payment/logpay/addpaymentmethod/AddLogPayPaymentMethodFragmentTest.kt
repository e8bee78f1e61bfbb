/*
 * With LogPay set as the payment service provider, the test enters billing details and then loads
 * LogPay's page. It posts card data to the page the way its form would, and completes through the
 * page's JavaScript bridge. Finally it checks that the backend account and the screen list the new
 * card.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod

import android.webkit.WebView
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.feature.payment.logpay.R
import com.dormeria.ui.screens.payment.PaymentScreens
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** An operator whose payment service provider is LogPay: billing details first, then LogPay's page adds the card. */
@RunWith(AppTestRunner::class)
class AddLogPayPaymentMethodFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend().also { AppStart.backend.catalog.usePsp("logpay") }
    }

    @Test
    fun theBillingDetailsAndLogPaysPageAddACard() {
        // A phone number of its own gives this test an account of its own in the shared backend.
        val phone = "+41791231201"
        val activity = PaymentScreens.open(phone)
        PaymentScreens.click(activity, "Credit cards")
        PaymentScreens.click(activity, "Add credit card")
        PaymentScreens.fillBillingDetails(activity)
        // Billing details are saved when the account's LogPay address has place "Bern".
        AppStart.idleUntil { PaymentScreens.account(phone).logPayAccount?.address?.place == "Bern" }
        assertEquals("Bern", PaymentScreens.account(phone).logPayAccount?.address?.place)

        val page = AppStart.await({ "no LogPay page" }) { AppStart.topFragment(activity) as? AddLogPayPaymentMethodFragment }
        val webView = page.requireView().findViewById<WebView>(R.id.logPayWebView)!!
        // Waits until the WebView was asked to load a URL, then reads that URL.
        val url = AppStart.await({ "the LogPay page loaded nothing" }) { shadowOf(webView).lastLoadedUrl }
        // Posts the card form straight to that URL, as the page's form would, and reads the answer
        // as text.
        val answer = (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("number=4242+4242+4242+4242&expiry=12%2F30".toByteArray()) }
            inputStream.readBytes().decodeToString()
        }
        // The answer must contain the bridge call that ends the flow. The call is then made by
        // hand on the interface the fragment registered under that name.
        assertTrue(answer, answer.contains("LogpayCompletionJSBridge.logpayComplete()"))
        (shadowOf(webView).getJavascriptInterface("LogpayCompletionJSBridge") as LogPayCompletionJSBridge).logpayComplete()
        // Completion lets the app fetch the payment methods again; the wait ends when both the
        // account and the screen show the card.
        AppStart.idleUntil { PaymentScreens.account(phone).paymentMethods.isNotEmpty() && PaymentScreens.screen(activity).contains("Card •••• 4242") }

        assertEquals(listOf("Card •••• 4242"), PaymentScreens.account(phone).paymentMethods.map { it.summary?.title })
        assertTrue(PaymentScreens.screen(activity).contains("Card •••• 4242"))
    }
}
