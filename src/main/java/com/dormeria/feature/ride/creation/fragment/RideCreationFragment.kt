/*
 * Hosts the ride creation screen: one holder of view models is built from the start data, button
 * and bottom sheet helpers are wired at once, and a map helper is wired when the map is handed
 * over. The main view model's streams drive the location permission request, snackbars, dialogs
 * and navigation, while time picker, search, dialog and back press callbacks are forwarded back to
 * it. At most one dialog from those streams is kept in currentDialog, replaced by each new one and
 * dismissed when the fragment is destroyed.
 */
package com.dormeria.feature.ride.creation.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.MapView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.BaseComponent
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.feature.ride.creation.DialogData
import com.dormeria.feature.ride.creation.DialogEvent
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationViewModelHolderFactory
import com.dormeria.feature.ride.creation.StartData
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.search.SearchFragment
import com.dormeria.feature.ride.creation.viewmodel.MainViewModel
import com.dormeria.feature.ride.creation.viewmodel.RideCreationViewModelHolder
import com.dormeria.lib.event.Consumable
import com.dormeria.lib.logger.logError
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.time.picker.TimePickerCallback
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.utils.setup
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentNullableArgumentDelegate
import io.reactivex.Completable

internal class RideCreationFragment : IokiFragment(),
    TimePickerCallback,
    SearchFragment.Callback,
    BackPressSupport {

    /**
     * Set by the factory functions right after construction; it is nullable and is cleared once
     * the holder lazy has read it.
     */
    internal var startData by FragmentNullableArgumentDelegate<StartData>()

    // The start data is consumed once, when the view model holder is first created.
    private val viewModelHolder: RideCreationViewModelHolder by lazy {
        // The start data is taken once and then cleared, so it is read only when this lazy first
        // runs. If it is already null, the holder created from it is taken from the view model
        // store, or after a process restore one is made without presets.
        startData?.also { startData = null }?.let {
            // ViewModelProvider.get returns a holder already in this fragment's store and only
            // calls the factory when none exists, so the factory with empty start data never
            // replaces a holder made from real start data.
            ViewModelProvider(
                this,
                RideCreationViewModelHolderFactory(it)
            ).get(RideCreationViewModelHolder::class.java)
        } ?: ViewModelProvider(this, RideCreationViewModelHolderFactory(StartData()))
            .get(RideCreationViewModelHolder::class.java)
    }

    /**
     * Reading this forces the holder lazy, and with it the one read of the start data.
     */
    private val mainViewModel: MainViewModel by lazy { viewModelHolder.mainViewModel }
    /**
     * Kept so that a new dialog can dismiss the previous one and onDestroy can dismiss whatever is
     * still open.
     */
    private var currentDialog: Dialog? = null

    override val layoutId: Int = R.layout.fragment_ride_creation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edgeToEdge = EdgeToEdge(requireActivity().window)

        // The top inset space takes the top edge and the bottom sheet takes the bottom edge;
        // nothing is applied until build is called.
        edgeToEdge.fit(requireView().findViewById<View>(R.id.topInsetSpace)) { Edge.Top }

        edgeToEdge.fit(requireView().findViewById<View>(R.id.dynamicBottomSheet)) { Edge.Bottom }

        edgeToEdge.build()

        // Only the map helper waits for the map, so the buttons and the bottom sheet work even where
        // no map can be shown (no Google Play services).
        val fragmentHelpers = listOf<FragmentHelper>(
            ButtonsFragmentHelper(
                fragment = this,
                viewModel = viewModelHolder.buttonsViewModel
            ),
            BottomSheetFragmentHelper(
                fragment = this,
                viewModel = viewModelHolder.bottomSheetViewModel
            )
        )

        // Each phase runs for every helper before the next phase starts: all views are set up,
        // then the main bindings, then the helper bindings, then the view bindings.
        fragmentHelpers.forEach { helper ->
            helper.initView()
        }

        bindViewModel(mainViewModel)

        fragmentHelpers.forEach { helper ->
            helper.bindViewModel()
        }

        fragmentHelpers.forEach { helper ->
            helper.bindView()
        }

        // The map is set up with the saved state and the view lifecycle, and its helper runs the
        // same three phases in the same order inside the callback.
        requireView().findViewById<MapView>(R.id.mapView).setup(
            savedInstanceState = savedInstanceState,
            lifecycle = viewLifecycleOwner.lifecycle
        ) { googleMap ->
            MapFragmentHelper(
                fragment = this,
                viewModel = viewModelHolder.mapViewModel,
                map = googleMap
            ).run {
                initView()
                bindViewModel()
                bindView()
            }
        }
    }

    private fun bindViewModel(viewModel: MainViewModel) {
        // With switchMapCompletable, a new request emission disposes any pending permission
        // request and starts another; errors are swallowed by requestLocationPermission, so this
        // stream is not ended by a failed request.
        bind(viewModel.actionRequestLocationPermission.switchMapCompletable { requestLocationPermission() }) { }

        // Dismissing the snackbar calls consume on the message it came from.
        bind(viewModel.snackbarMessages) { consumable ->
            this.showSnackbar(
                text = consumable.value,
                targetView = view?.findViewById(R.id.snackbarContainer),
                dismissAction = consumable::consume,
                canSwipeToDismiss = false,
                maxLines = 5
            )
        }

        bind(viewModel.dialogs) { dialog ->
            currentDialog?.dismiss()
            createDialog(dialog).apply { show() }
                .also { currentDialog = it }
        }

        bind(viewModel.actionNavigate) { consumable ->
            if (consumable.value is Destination.Ride.Status) {
                navigator.replaceAllWorkflows(consumable.value)
            } else {
                navigator.startWorkflow(consumable.value)
            }
            consumable.consume()
        }

        bind(viewModel.actionNavigateBack) {
            navigator.navigateBack()
        }
    }

    private fun requestLocationPermission(): Completable {
        // The permission result is dropped; any error is logged and turned into completion, so the
        // returned Completable never fails.
        return BaseComponent.instance.locationPermissionRequester().requestPermission(requireActivity())
            .ignoreElement()
            .doOnError { logError(throwable = it) }
            .onErrorComplete()
    }

    /**
     * An alert dialog button also dismisses the dialog, so with a positive button carrying
     * ACCEPT_TICKET_REMINDER and a dismiss event, a tap sends ACCEPT_TICKET_REMINDER and then the
     * dismiss event, and only then is the holder consumed.
     */
    private fun createDialog(dialogHolder: Consumable<DialogData<DialogEvent>>): Dialog {
        val dialog = dialogHolder.value
        return MaterialAlertDialogBuilder(requireContext()).apply {
            // A basic dialog sets only the title and message it has; a custom view dialog shows
            // its layout instead of text.
            when (dialog) {
                is DialogData.Basic -> {
                    dialog.title?.let {
                        setTitle(it.resolve(context))
                    }
                    dialog.message?.let {
                        setMessage(it.resolve(context))
                    }
                }
                is DialogData.CustomView -> setView(dialog.layout)
            }
            dialog.positiveButton?.let {
                setPositiveButton(it.text.resolve(context)) { _, _ ->
                    it.clickEvent?.let(::onDialogEvent)
                }
            }
            dialog.negativeButton?.let {
                setNegativeButton(it.text.resolve(context)) { _, _ ->
                    it.clickEvent?.let(::onDialogEvent)
                }
            }
            setOnDismissListener {
                dialog.dismissEvent?.let(::onDialogEvent)
                dialogHolder.consume()
            }
        }.create()
    }

    /**
     * Each dialog event maps to exactly one main view model call.
     */
    private fun onDialogEvent(it: DialogEvent) {
        when (it) {
            DialogEvent.ACCEPT_TICKET_REMINDER -> mainViewModel.onTicketReminderAccepted()
            DialogEvent.REJECT_TICKET_REMINDER -> mainViewModel.onTicketReminderRejected()
            DialogEvent.CONFIRM_PAYMENT_METHOD_REMINDER -> mainViewModel.onPaymentMethodReminderConfirmed()
        }
    }

    // pre-booking time picker
    override fun onTimeSelected(bookingTime: BookingTime) {
        mainViewModel.onPreBookingTimeConfirmed(bookingTime)
    }

    override fun onBackPressed(): Boolean {
        mainViewModel.onBackButtonClicked()
        // The press is always reported as handled; the view model decides whether to go back,
        // which arrives through actionNavigateBack.
        return true
    }

    override fun onLocationSelected(location: Location.Address) {
        mainViewModel.onLocationSelected(location)
    }

    override fun onDestroy() {
        // This also fires the dialog's dismiss listener, which sends its dismiss event and
        // consumes its holder.
        currentDialog?.dismiss()
        currentDialog = null
        super.onDestroy()
    }
}
