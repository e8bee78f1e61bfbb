/*
 * Shows a LogPay page in a WebView for adding a card or SEPA debit payment method, driven by
 * AddLogPayPaymentMethodViewModel. The type argument picks the toolbar title and is passed to the
 * view model on start. The view model then publishes a URL to load, loading state, progress,
 * navigation and error streams, which bind wires to views. The WebView reports page progress back,
 * and a JavaScript bridge calls onLogPayComplete when the page signals completion. Back presses go
 * to the view model along with whether the WebView can go back.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dormeria.feature.payment.logpay.AddLogPayPaymentMethodViewModelFactory
import com.dormeria.feature.payment.logpay.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.visible

internal class AddLogPayPaymentMethodFragment : IokiFragment(), BackPressSupport {

    /**
     * Set by the create functions in this package right after construction.
     */
    internal var type: AddLogPayPaymentMethodType by FragmentArgumentDelegate()

    private val viewModel: AddLogPayPaymentMethodViewModel by lazy {
        ViewModelProvider(this, AddLogPayPaymentMethodViewModelFactory()).get(AddLogPayPaymentMethodViewModel::class.java)
    }

    override val layoutId: Int = R.layout.fragment_add_logpay_payment_method

    override fun getToolbar(): Toolbar {
        return requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).also { toolbar ->
            toolbar.title =
                when (type) {
                    is AddLogPayPaymentMethodType.Card -> getString(R.string.add_credit_card_title)
                    is AddLogPayPaymentMethodType.SepaDebit -> getString(R.string.add_sepa_title)
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireActivity().window
        EdgeToEdge(window).apply {
            fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
            fit(view) { Edge.Bottom }
            build()
        }

        // The WebView is configured before bind and onStart, so a URL pushed by the view model
        // loads with the bridge and clients already in place.
        val webView = requireView().findViewById<WebView>(R.id.logPayWebView)
        webView.initialize()

        bind(viewModel)
        viewModel.onStart(type)
    }

    private fun bind(vm: AddLogPayPaymentMethodViewModel) {
        bind(vm.logPayUrl) {
            // The URL arrives as a consumable event and is consumed once it has been loaded.
            requireView().findViewById<WebView>(R.id.logPayWebView).loadUrl(it.value)
            it.consume()
        }

        bind(vm.isLoading()) {
            requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar).visible(it)
        }

        bind(vm.loadingProgress) {
            // Switches the bar to determinate so the 0 to 100 values from onProgressChanged are
            // shown as progress.
            requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar).isIndeterminate = false
            requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar).progress = it
        }

        bind(vm.actionComplete) { navigator.navigateBack() }
        bind(vm.actionNavigateBack) { navigator.navigateBack() }

        bind(vm.actionContentBack) { requireView().findViewById<WebView>(R.id.logPayWebView).goBack() }
        bind(vm.actionShowErrorMessage) { showSnackbar(it) }
    }

    private fun WebView.initialize() {
        settings.javaScriptEnabled = true
        // The LogPay page calls this bridge once the payment method has been added
        addJavascriptInterface(
            LogPayCompletionJSBridge { viewModel.onLogPayComplete() },
            "LogpayCompletionJSBridge"
        )
        // An empty WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webViewClient = object : WebViewClient() {}
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                viewModel.onProgress(newProgress)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed(requireView().findViewById<WebView>(R.id.logPayWebView).canGoBack())
        // Returning true always claims the back press, even when the view model then navigates
        // back itself.
        return true
    }
}
