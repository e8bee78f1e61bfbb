/*
 * Shows one Message Center message. The toolbar takes its title from the shared inbox, the app bar
 * is fitted to the top window edge, and the message body is left to the library's MessageFragment
 * in a child container. messageId must be set before the view is built, because both the toolbar
 * and onViewCreated read it.
 */
package com.dormeria.marketing.action

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dormeria.lib.marketing.R
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.MessageFragment

internal class MessageCenterMessageFragment : IokiFragment() {
    override val layoutId: Int = R.layout.fragment_marketing_message

    override fun getToolbar(): Toolbar =
        view?.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)!!
            .also { toolbar ->
                val message = MessageCenter.shared().inbox.getMessage(messageId)

                toolbar.title = message?.title

                // Only offer a close icon when this is the first screen on the back stack
                if (parentFragmentManager.backStackEntryCount <= 1) {
                    toolbar.setNavigationIcon(R.drawable.ic_close)
                }
            }

    var messageId: String by FragmentArgumentDelegate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view = view, savedInstanceState = savedInstanceState)
        val window = requireActivity().window
        val edge = EdgeToEdge(window)
        val appBarLayout = view.findViewById<View>(R.id.appBarLayout)

        edge.fit(appBarLayout) {
            Edge.Top
        }

        edge.build()

        // replace removes any fragment already in fragmentContainer, so a repeated onViewCreated
        // leaves one MessageFragment instead of stacking them.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainer,
                MessageFragment.newInstance(messageId),
            )
            .commit()
    }
}
