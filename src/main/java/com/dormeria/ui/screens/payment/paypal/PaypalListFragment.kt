/*
 * Shows the user's Paypal accounts in a list, with an add button and a confirmation dialog for
 * deleting an item. onViewCreated applies edge-to-edge insets, wires up the RecyclerView and the
 * button, then subscribes to the view model's streams. Clicks and dialog confirmations go to the
 * view model. The fragment only renders what the streams emit and hands destinations to the
 * navigator. The adapter belongs to the fragment instance and is detached from the RecyclerView in
 * onDestroyView.
 */
package com.dormeria.ui.screens.payment.paypal

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dormeria.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.widgets.EmptyRecyclerView
import com.dormeria.utils.binding.bind
import com.dormeria.utils.binding.bindError
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.extensions.visibleOrInvisible

class PaypalListFragment : IokiFragment() {
    override val layoutId = R.layout.fragment_paypal_list
    override val drawerLayoutEnabled = false

    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply {
            setTitle(R.string.paypal_list_title)
        }

    /**
     * Lazy, so the view model is requested only once it is needed. ViewModelProvider keeps it
     * across configuration changes, so the factory's Dagger graph is built only when no instance
     * exists yet.
     */
    private val viewModel: PaypalListViewModel by lazy {
        ViewModelProvider(this, PaypalListViewModelFactory).get()
    }
    /**
     * Created with the fragment rather than the view, so it survives view recreation. The delete
     * callback is passed in as a function reference taking an id and a name.
     */
    private val adapter = PaypalAdapter(::showDeletePaypalDialog)

    /**
     * Removal is triggered only by the positive button. Cancel has a null listener, so it just
     * dismisses the dialog.
     */
    private fun showDeletePaypalDialog(id: String, name: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.paypal_list_deletion_dialog_title)
            .setMessage(getString(R.string.paypal_list_deletion_dialog_body, name))
            .setPositiveButton(R.string.common_delete) { _, _ ->
                viewModel.onConfirmDeleteClicked(id)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
            fit(requireView().findViewById<View>(R.id.bottomSpace)) { Edge.Bottom }
            build()
        }

        bindView()
        viewModel.bind()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is cleared here to leave it with no
        // link to the destroyed view hierarchy.
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    private fun bindView() {
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).apply {
            setEmptyView(requireView().findViewById<View>(R.id.emptyGroup))
            adapter = this@PaypalListFragment.adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        requireView().findViewById<FloatingActionButton>(R.id.floatingActionButton)
            .setOnClickListener { viewModel.onAddButtonClicked() }
    }

    /**
     * Written as an extension so the bindings read directly against the view model's streams.
     * Click events from the error binding are passed back to the view model's onClickEvent.
     */
    private fun PaypalListViewModel.bind() {
        bindError(actionShowError, ::onClickEvent)

        bind(paypalItems, adapter::setItems)

        bind(addButtonVisible, requireView().findViewById<View>(R.id.floatingActionButton)::visible)

        bind(
            loadingVisible,
            requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar)::visibleOrInvisible
        )

        // Destinations emitted by the view model go straight to the app navigator, and the
        // fragment makes no navigation choices itself.
        bind(navigate, navigator::navigateTo)
    }
}

fun createPaypalListFragment(): Fragment = PaypalListFragment()
