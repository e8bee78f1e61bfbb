// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship.messagecenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

/** Shows one message's body and marks it read. */
class MessageFragment : Fragment() {
    private val messageId: String? get() = arguments?.getString(MESSAGE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val message = MessageCenter.shared().inbox.getMessage(messageId)
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            text = message?.let { HtmlCompat.fromHtml(it.body, HtmlCompat.FROM_HTML_MODE_COMPACT) } ?: "Message not available"
        }
        message?.let { MessageCenter.shared().inbox.markMessagesRead(setOf(it.messageId)) }
        return ScrollView(requireContext()).apply { addView(text) }
    }

    companion object {
        private const val MESSAGE_ID = "messageId"

        @JvmStatic
        fun newInstance(messageId: String): MessageFragment =
            MessageFragment().apply { arguments = bundleOf(MESSAGE_ID to messageId) }
    }
}
