/*
 * Shows a list of SEPA entries and connects the screen's widgets to a view model created through
 * the app's factory. onViewCreated first applies edge-to-edge insets, then bindView sets up the
 * list and the add button, and then the view model's values and actions are bound to UI effects.
 * Those effects are list items, progress and button visibility, an options sheet, a delete dialog,
 * an email chooser and navigation. User input goes back to the view model through onAddSepaClicked
 * and through the callbacks inside the items it emits.
 */
package com.dormeria.ui.screens.payment.sepas

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.utils.CallableTextIconItem
import com.dormeria.ui.utils.CallableTextItem
import com.dormeria.ui.widgets.EmptyRecyclerView
import com.dormeria.ui.widgets.showBottomOptions
import com.dormeria.utils.binding.bind
import com.dormeria.utils.binding.bindError
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.extensions.visibleOrInvisible
import com.dormeria.utils.sendEmail

class SepaListFragment : IokiFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_sepa_list
    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).also {
            it.setTitle(R.string.sepa_list_title)
        }
    override val drawerLayoutEnabled: Boolean = false

    /**
     * Lazy, so the view model is first created when onViewCreated calls bind; passing this scopes
     * it to the fragment.
     */
    private val viewModel: SepaListViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance.viewModelFactory)[SepaListViewModel::class.java]
    }

    /**
     * Created once per fragment and reused by every view the fragment inflates, which is why
     * onDestroyView detaches it from the recycler view.
     */
    private val adapter = SepaAdapter()

    companion object {
        fun newInstance() = SepaListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar is padded for the top inset and the bottom spacer for the bottom inset
        // before any content is bound.
        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
            fit(requireView().findViewById<View>(R.id.bottomSpace)) { Edge.Bottom }
        }.build()
        bindView()
        viewModel.bind()
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, while requireView still returns the view, so the
        // adapter can be cleared from the recycler view.
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    private fun bindView() {
        val recyclerView = requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView)
        // emptyGroup is registered as the recycler view's empty-state view.
        recyclerView.setEmptyView(requireView().findViewById<View>(R.id.emptyGroup))
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener {
            viewModel.onAddSepaClicked()
        }
    }

    /**
     * This is an extension on the view model, so its streams can be named without qualifying them.
     * Each bind call ties one view model value or action to its handler in this fragment.
     */
    fun SepaListViewModel.bind() {
        // Error actions go through bindError, with the view model's onClickEvent passed as the
        // handler.
        bindError(actionShowError, this::onClickEvent)
        bind(sepaItems, adapter::setItems)
        bind(loadingVisible) { requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar).visibleOrInvisible(it) }
        bind(addSepaVisible) { requireView().findViewById<FloatingActionButton>(R.id.floatingActionButton).visible(it) }
        bind(actionShowSepaActions, ::showBottomSheetActions)
        bind(actionOpenEmailClient) { sendSepaMandateRequestEmail(it.address, it.body) }
        bind(actionShowDeleteDialog) { showDeleteDialog(it) }
        bind(actionOpenAddSepaScreen, navigator::navigateTo)
    }

    /**
     * Confirming runs the item's own callback. Cancel only dismisses the dialog, so the view model
     * is not notified.
     */
    private fun showDeleteDialog(callableTextItem: CallableTextItem) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sepa_list_deletion_dialog_title)
            .setMessage(
                getString(
                    R.string.credit_card_list_deletion_dialog_body,
                    callableTextItem.text.resolve(requireContext())
                )
            )
            .setPositiveButton(R.string.common_delete) { _, _ -> callableTextItem.callback() }
            .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Each item becomes one option with its label, icon and callback. A close action with no
     * handler is added after all the options.
     */
    fun showBottomSheetActions(overflowItems: List<CallableTextIconItem>) {
        showBottomOptions {
            overflowItems.forEach {
                option {
                    text = it.label
                    iconId = it.iconId
                    onClick = it.callback
                }
            }
            action { text = TextRef.stringRes(R.string.common_close) }
        }
    }

    private fun sendSepaMandateRequestEmail(address: TextRef, body: TextRef) {
        // If no mail client can handle the intent, a warning is logged only when WARN is loggable,
        // and a snackbar is shown either way.
        sendEmail(
            emailAddress = address,
            subject = TextRef.stringRes(R.string.sepa_list_request_mandate_email_subject),
            body = body,
            chooserTitle = TextRef.stringRes(R.string.sepa_list_request_mandate),
            onMissingMailClient = {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this@SepaListFragment, "No email client installed", it)
                }
                showSnackbar(text = TextRef.stringRes(R.string.common_email_client_missing), dismissText = TextRef.stringRes(R.string.common_ok))
            }
        )
    }
}
