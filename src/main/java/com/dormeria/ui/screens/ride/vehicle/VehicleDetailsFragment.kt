/*
 * Shows the vehicle assigned to a ride and lets the user ask for a call. The ride id travels from
 * newInstance through the fragment arguments into the view model factory. onViewCreated applies
 * window insets first, then wires the click listeners and subscribes each view model stream to the
 * view it drives. Optional text fields are hidden when empty and get a formatted description for
 * screen readers when present.
 */
package com.dormeria.ui.screens.ride.vehicle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dormeria.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.visible
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional
import se.gustavkarlsson.koptional.valueOr

class VehicleDetailsFragment : IokiFragment() {

    /**
     * Read lazily on first use; the non-null assertion throws if the fragment was built without
     * the argument that newInstance puts in the bundle.
     */
    private val rideIdArg: String by lazy { requireArguments().getString(ARG_RIDE_ID)!! }

    companion object {
        private const val ARG_RIDE_ID = "rideId"

        /**
         * The ride id goes into the arguments bundle rather than a constructor, so it is still
         * there when the fragment is recreated from its arguments.
         */
        fun newInstance(rideId: String) = VehicleDetailsFragment().apply {
            arguments = bundleOf(ARG_RIDE_ID to rideId)
        }
    }

    /**
     * The factory receives the ride id, so the first access to viewModel must come after the
     * arguments are set, as it does in onViewCreated.
     */
    private val viewModel: VehicleDetailsViewModel by viewModels {
        VehicleDetailsViewModelFactory(rideIdArg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view takes both top and bottom insets, while the progress view only takes the
        // bottom one.
        EdgeToEdge(requireActivity().window).apply {
            fit(view) { Edge.Top + Edge.Bottom }
            fit(requireView().findViewById<View>(R.id.progressView)) { Edge.Bottom }
            build()
        }

        // Running inside with(viewModel) gives both extension functions the view model as
        // receiver, so requestCall and the streams resolve against it.
        with(viewModel) {
            bindView()
            bindViewModel()
        }
    }

    override val layoutId: Int = R.layout.fragment_ride_vehicle_details

    fun VehicleDetailsViewModel.bindView() {
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            navigator.navigateBack()
        }
        requireView().findViewById<FloatingActionButton>(R.id.requestCallButton).setOnClickListener {
            // Nothing is requested until the user confirms. Only the positive button calls
            // requestCall; cancel just closes the dialog.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.request_call_dialog_title)
                .setMessage(R.string.request_call_dialog_body)
                .setPositiveButton(R.string.request_call_dialog_ok) { dialog, _ ->
                    requestCall()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    private fun VehicleDetailsViewModel.bindViewModel() {

        bind(shuttleName) {
            // Unlike the fields handled by bindWith, the shuttle name view is never hidden; an
            // empty Optional only clears its text and description.
            requireView().findViewById<TextView>(R.id.shuttleNameTextView).text = it.valueOr { "" }
            requireView().findViewById<TextView>(R.id.shuttleNameTextView).contentDescription =
                it.value?.let { getString(R.string.vehicle_accessibility_shuttle_name, it) } ?: ""
        }

        bind(driverName) {
            bindWith(
                textView = requireView().findViewById(R.id.driverNameTextView),
                optionalText = it.value?.let {
                    // The raw name is wrapped in its display format before bindWith sees it, so
                    // the accessibility string is filled with the formatted text. An absent name
                    // stays absent and the view is hidden.
                    getString(R.string.vehicle_details_driver_name, it)
                }.toOptional(),
                a11yResource = R.string.vehicle_accessibility_driver_name
            )
        }

        bind(licensePlate) {
            bindWith(
                textView = requireView().findViewById(R.id.numberPlateTextView),
                optionalText = it,
                a11yResource = R.string.vehicle_accessibility_license_plate
            )
        }

        bind(shuttleModel) {
            bindWith(
                textView = requireView().findViewById(R.id.shuttleModelTextView),
                optionalText = it,
                a11yResource = R.string.vehicle_accessibility_shuttle_model
            )
        }

        bind(fuelType) {
            bindWith(
                textView = requireView().findViewById(R.id.fuelTypeTextView),
                optionalText = it,
                a11yResource = R.string.vehicle_accessibility_fuel_type
            )
        }

        bind(operator) {
            // The operator header and text are shown or hidden together, so the header never
            // appears without a value.
            requireView().findViewById<TextView>(R.id.operatorTextView).visible(it.isPresent)
            requireView().findViewById<View>(R.id.operatorHeader).visible(it.isPresent)
            requireView().findViewById<TextView>(R.id.operatorTextView).text = it.valueOr { "" }
        }

        bind(shuttleImageUrl) {
            // When the activity is null, the image is not loaded at all. Glide.with ties the
            // request to that receiver's lifecycle.
            activity?.run {
                // The placeholder is shown while the image loads, and the loaded image cross-fades
                // in over it.
                Glide.with(this)
                    .load(it)
                    .placeholder(R.drawable.ic_shuttle_car_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(requireView().findViewById<ImageView>(R.id.shuttleImage))
            }
        }

        bind(requestCallVisible) {
            requireView().findViewById<View>(R.id.requestCallButton).visible(it)
        }

        // Visibility and enabled state come from separate streams, so the button can be visible
        // but disabled.
        bind(requestCallButtonEnabled) {
            requireView().findViewById<FloatingActionButton>(R.id.requestCallButton).isEnabled = it
        }

        bind(loading) {
            requireView().findViewById<View>(R.id.progressView).visible(it)
        }

        bind(acknowledgeableNotification) {
            // Each notification becomes a snackbar that the user dismisses with an OK action.
            showSnackbar(
                text = it,
                dismissText = TextRef.stringRes(R.string.common_ok)
            )
        }
    }

    private fun bindWith(
        textView: TextView,
        optionalText: Optional<String>,
        @StringRes a11yResource: Int
    ) {
        // An empty Optional hides the view and sets text and description to empty strings, so no
        // stale value stays. For a plate "AB 123", the view is shown with that text, and the
        // description is a11yResource formatted with "AB 123".
        textView.visible(optionalText.isPresent)
        textView.text = optionalText.valueOr { "" }
        textView.contentDescription = optionalText.value
            ?.let { getString(a11yResource, it) } ?: ""
    }
}
