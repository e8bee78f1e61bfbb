/*
 * Base screen for help menus. Subclasses turn client info into menu entries, and the view model
 * supplies status text, a loading flag and the resulting menu list. When the view is created, the
 * screen applies edge-to-edge insets, attaches the adapter and then subscribes to the three view
 * model streams.
 */
package com.dormeria.feature.help.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.feature.help.R
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible

internal abstract class BaseHelpFragment : IokiFragment() {
    private val viewModel: BaseHelpViewModel by viewModels { BaseHelpViewModelFactory }
    protected val adapter = BaseHelpAdapter()

    override val layoutId = R.layout.fragment_sub_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top inset goes to the app bar and the bottom inset to the list, so neither sits
        // under the system bars.
        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
            fit(requireView().findViewById<View>(R.id.recyclerView)) { Edge.Bottom }
        }.build()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        bindViewModel(viewModel)
    }

    /**
     * Passed to the view model, which uses it to turn client info into the menu list.
     */
    abstract fun buildMenuItems(clientInfo: ApiClientInfo): List<BaseHelpItem>

    private fun bindViewModel(viewModel: BaseHelpViewModel) {
        bind(viewModel.statusText) { requireView().findViewById<TextView>(R.id.statusTextView).setText(it) }
        bind(viewModel.isLoadingIndicatorVisible) { requireView().findViewById<View>(R.id.progressView).visible(it) }
        // Each emitted list fully replaces the adapter's contents.
        bind(viewModel.menuItems(::buildMenuItems)) { adapter.update(it) }
    }
}
