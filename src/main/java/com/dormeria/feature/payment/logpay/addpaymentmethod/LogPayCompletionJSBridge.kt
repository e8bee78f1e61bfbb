package com.dormeria.feature.payment.logpay.addpaymentmethod

import android.webkit.JavascriptInterface

/**
 * Lets the web content report back that it is completed
 * and can be dismissed.
 */
internal class LogPayCompletionJSBridge(private val onComplete: () -> Unit) {
    /**
     * Page JavaScript calls this on a WebView thread, not main.
     */
    @JavascriptInterface
    fun logpayComplete() {
        onComplete()
    }
}
