/*
 * Shows a ticket as a web page under a titled toolbar, loading a web ticket's URL or a mobile
 * ticket's fallback URL. The companion builds instances with the ticket already set, and the
 * fragment delegates TicketFragmentFactory to that companion, so any fragment instance can also
 * serve as a factory. A progress view stays visible until the page nearly finishes loading.
 */
package com.dormeria.lib.webticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.android.material.appbar.MaterialToolbar
import com.dormeria.lib.ticketing.TicketFragmentFactory
import com.dormeria.lib.ticketing.model.Ticket
import com.dormeria.lib.webticket.databinding.FragmentTicketBinding
import com.dormeria.ui.screens.ViewBindingScreen
import insets.FitType
import insets.InsetsFitter
import strings.StringIds
import util.ArgumentDelegate
import util.setVisible

class TicketFragment : ViewBindingScreen<FragmentTicketBinding>(), TicketFragmentFactory by Companion {
    /**
     * Must be set before onViewCreated reads it; newInstance sets it.
     */
    private var ticket by ArgumentDelegate<Ticket>()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTicketBinding
        get() = FragmentTicketBinding::inflate

    override val toolbar: MaterialToolbar
        get() = binding.appBarLayout.toolbarLayout.toolbar.apply {
            setTitle(StringIds.TICKET_TITLE)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top inset goes to the app bar and the bottom inset to the root view, and both fits
        // are registered before install is called.
        InsetsFitter(requireActivity().window).apply {
            fit(binding.appBarLayout.appBarLayout) { FitType.Top }
            fit(view) { FitType.Bottom }
            install()
        }

        when (val ticketLocal = ticket) {
            is Ticket.MobileTicket -> ticketLocal.fallbackUrl
            is Ticket.WebTicket -> ticketLocal.url
        }.apply {
            binding.ticketWebView.loadUrl(this)
        }

        binding.ticketWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)

                // Hide the loading indicator once the page is nearly loaded
                if (newProgress >= 95) {
                    // Looked up on the root view; nothing here shows it again, so it stays hidden
                    // if a later page starts loading.
                    view.findViewById<View>(R.id.progressView).setVisible(false)
                }
            }
        }
    }

    companion object : TicketFragmentFactory {
        override fun newInstance(ticket: Ticket) =
            TicketFragment().apply {
                this.ticket = ticket
            }
    }
}
