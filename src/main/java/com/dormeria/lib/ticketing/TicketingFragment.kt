/*
 * Shows one ticket either in a web view or in a fragment from the ticket manager library,
 * depending on what the view model emits. The view model is built lazily from the ticket argument.
 * Its content event picks how the ticket is shown, and its loading stream drives the progress
 * overlay. Screen brightness is forced to maximum while the fragment is resumed and released on
 * pause.
 */
package com.dormeria.lib.ticketing

import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dormeria.lib.ticketing.model.Ticket
import com.dormeria.lib.ticketing.tickeos.toIokiTicketIdentification
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.widgets.ProgressView
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.visible
import de.rendavia.mobileshop.ticketmanager.TicketManagerLibrary

class TicketingFragment : IokiFragment() {

    companion object {
        /**
         * Stores the ticket as a fragment argument, so it is available again after recreation when
         * the view model is first created.
         */
        fun newInstance(ticket: Ticket) = TicketingFragment().also { it.ticket = ticket }
    }

    private var ticket: Ticket by FragmentArgumentDelegate()

    @get:LayoutRes
    override val layoutId: Int = R.layout.fragment_ticketing

    /**
     * First accessed in onViewCreated, where the factory receives the ticket argument. The
     * provider returns the same view model instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            TicketingViewModelFactory(ticket)
        ).get(TicketingViewModel::class.java)
    }

    override fun getToolbar(): Toolbar = requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)
            .apply { setTitle(R.string.ticketing_title) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the app bar for the top system inset and the whole view for the bottom inset.
        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
            fit(view) { Edge.Bottom }
        }.build()

        // Setup runs before binding, so the web view already has its clients when a content event
        // loads a URL.
        setupView()
        bind(viewModel)
    }

    private fun bind(viewModel: TicketingViewModel) {
        // The event's value chooses between embedding the library's ticket fragment and loading a
        // URL. Only the chosen container is made visible.
        bind(viewModel.content) { event ->
            when (val content = event.value) {
                is Content.TickeosFragment -> {
                    val fragment = TicketManagerLibrary.getTickeosTicketFragment(
                        requireContext(),
                        content.ticketIdentification.toIokiTicketIdentification()
                    )
                    // Replacing rather than adding keeps at most one ticket fragment in the
                    // container.
                    childFragmentManager.beginTransaction().apply {
                        replace(R.id.fragmentContainer, fragment)
                        commit()
                    }
                    requireView().findViewById<View>(R.id.fragmentContainer).visible(true)
                }
                is Content.WebView -> {
                    requireView().findViewById<WebView>(R.id.ticketingWebView)
                        .loadUrl(content.ticketUrl)
                    requireView().findViewById<View>(R.id.ticketingWebView).visible(true)
                }
            }
            event.consume()
        }

        // Progress overlay visibility follows the loading stream directly.
        val progressView = requireView().findViewById<View>(R.id.progressView)
        bind(viewModel.isLoading, progressView::visible)
    }

    private fun setupView() {
        requireView().findViewById<ProgressView>(R.id.progressView).setCancelVisible(false)
        requireView().findViewById<ProgressView>(R.id.progressView).setText(TextRef.stringRes(R.string.common_loading))

        requireView().findViewById<WebView>(R.id.ticketingWebView).initialize()
    }

    override fun onResume() {
        super.onResume()

        // increase brightness while ticketing view is visible
        (requireActivity().window.apply {
            attributes.screenBrightness =
                LayoutParams.BRIGHTNESS_OVERRIDE_FULL // = 1 over 0 to 1 range
            // The attributes must be reassigned, because changing the field alone does not apply
            // it to the window.
            attributes = attributes
        })
    }

    /**
     * Brightness is restored here and raised again in the next onResume.
     */
    override fun onPause() {
        super.onPause()

        // decrease brightness after ticketing view is no longer visible
        (requireActivity().window.apply {
            attributes.screenBrightness =
                LayoutParams.BRIGHTNESS_OVERRIDE_NONE // = -1 over 0 to 1 range
            // This repeats the reassignment from onResume, so the window falls back to the user's
            // brightness.
            attributes = attributes
        })
    }

    private fun WebView.initialize() {
        webViewClient = object : WebViewClient() {}
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress can still be reported after the fragment's view is destroyed. This
                // check stops requireView from throwing in that case.
                if (this@TicketingFragment.view != null) {
                    // The bar is shown while progress is below 100. For example, 40 shows it and
                    // 100 hides it.
                    requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar)
                        .visible(newProgress < 100)
                }
            }
        }
    }
}
