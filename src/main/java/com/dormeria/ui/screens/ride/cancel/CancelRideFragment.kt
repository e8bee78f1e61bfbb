/*
 * Hosts the ride-cancellation screen and renders the cancel view model's streams as views, while
 * forwarding taps and reason choices back to it. The view model is created lazily from the ride id
 * argument, so that argument must be set through newInstance before the fragment is shown. Views
 * are wired first, then each view model stream is bound to one view update. A confirmation dialog
 * is rebuilt on every retry-text emission and is dismissed again when the view goes away.
 */
package com.dormeria.ui.screens.ride.cancel

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.setTextAndVisibility
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.focusForAccessibility
import se.gustavkarlsson.koptional.Optional

class CancelRideFragment : IokiFragment() {
    /**
     * Read by the view model factory on first access of viewModel, so it has to be set before
     * onViewCreated runs.
     */
    private var rideIdArg: String by FragmentArgumentDelegate()

    /**
     * The factory runs only when no view model exists yet for this fragment, so later changes to
     * rideIdArg do not reach an existing view model.
     */
    private val viewModel: CancelRideViewModel by viewModels {
        CancelRideViewModelFactory(rideIdArg)
    }

    /**
     * Lazy because requireContext fails before the fragment is attached; the first access happens
     * while views are bound.
     */
    private val cancellationReasonsAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(requireContext(), android.R.layout.simple_dropdown_item_1line)
    }

    /**
     * Holds the open retry dialog, if any, so at most one dialog is shown and it can be dismissed
     * before a new one opens or the view is destroyed.
     */
    private var dialog: AlertDialog? = null

    override val layoutId: Int
        get() = R.layout.fragment_ride_cancel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the root view for the top and bottom system insets so content is not drawn under
        // the status or navigation bar.
        EdgeToEdge(requireActivity().window).apply {
            fit(view) { Edge.Top + Edge.Bottom }
        }.build()

        bindViews(viewModel)
        bindViewModel(viewModel)

        view.focusForAccessibility()
    }

    override fun onDestroyView() {
        // Dismissing before super keeps the dialog from outliving the view it was opened for.
        closeRetryDialog()
        super.onDestroyView()
    }

    private fun bindViews(viewModel: CancelRideViewModel) {
        requireView().findViewById<Button>(R.id.cancelButton)
            .setOnClickListener { viewModel.cancelRide() }

        requireView().findViewById<Button>(R.id.backButton)
            .setOnClickListener { navigateBack() }

        requireView().findViewById<AutoCompleteTextView>(R.id.cancellationReasonOptions).apply {
            setAdapter(cancellationReasonsAdapter)
            // The dropdown item position is sent as is, so the adapter must list reasons in the
            // same order as the view model's reason list.
            setOnItemClickListener { _, _, position, _ -> viewModel.cancellationReasonSelected(position) }
        }

        (requireView() as ViewGroup).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun bindViewModel(viewModel: CancelRideViewModel) {
        bind(viewModel.infoMessageText) { message ->
            requireView().findViewById<TextView>(R.id.infoMessageView)
                .setTextAndVisibility(message)
        }
        bind(viewModel.progressVisible) { progressVisible ->
            requireView().findViewById<View>(R.id.progressBar)
                .visible(progressVisible)
        }
        bind(viewModel.cancelButtonText) { text ->
            requireView().findViewById<TextView>(R.id.cancelButton)
                .setText(text)
        }
        bind(viewModel.cancelButtonEnabled) { enabled ->
            requireView().findViewById<Button>(R.id.cancelButton)
                .isEnabled = enabled
        }
        // An empty list keeps the adapter's old entries but hides the reason field, so stale
        // entries are never shown.
        bind(viewModel.cancellationReasons) { reasons ->
            if (reasons.isNotEmpty()) {
                // Clearing before adding replaces the entries rather than appending a second copy
                // on re-emission.
                cancellationReasonsAdapter.clear()
                cancellationReasonsAdapter.addAll(reasons)

                // Move the info image up to make room for the reason selection
                requireView().findViewById<View>(R.id.infoImage).apply {
                    // The params are read, changed and set again, because assigning layoutParams
                    // is what requests a new layout.
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.verticalBias = 0.2f
                    this.layoutParams = layoutParams
                }
            }
            requireView().findViewById<View>(R.id.cancellationReason)
                .visible(reasons.isNotEmpty())
        }
        // Every emission first closes any open dialog, so an empty Optional only closes it and a
        // present text replaces it.
        bind(viewModel.retryDialogText) { dialogText ->
            setRetryDialogTextAndVisibility(dialogText)
        }
        bind(viewModel.error) { error ->
            showSnackbar(error)
        }
        bind(viewModel.completed) {
            onRideCancelled()
        }
    }

    private fun setRetryDialogTextAndVisibility(dialogText: Optional<TextRef>) {
        closeRetryDialog()
        dialogText.ifPresent { dialogTextRef ->
            val context = requireContext()
            // Yes asks the view model to fetch the cancellation data again, and No leaves the
            // screen without cancelling.
            dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.ride_cancel_ongoing_confirm)
                .setMessage(dialogTextRef.resolve(context))
                .setPositiveButton(R.string.common_yes) { _, _ ->
                    viewModel.refreshData()
                }
                .setNegativeButton(R.string.common_no) { _, _ ->
                    navigateBack()
                }
                .show()
        }
    }

    private fun closeRetryDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun navigateBack() {
        navigator.navigateBack()
    }

    private fun onRideCancelled() {
        // Ends the whole workflow instead of going back one screen, because the ride is already
        // cancelled.
        navigator.finishWorkflow()
    }

    companion object {
        /**
         * The only shown way to set rideIdArg, which the view model factory needs.
         */
        fun newInstance(rideId: String): CancelRideFragment {
            return CancelRideFragment().apply {
                rideIdArg = rideId
            }
        }
    }
}
