/*
 * Shows a passenger list for a ride that the user can edit, and hands the edited list back to the
 * caller. The factory functions at the bottom set the type, the passengers and the constraints.
 * The lazily built view model reads them when it is first used. Clicks on the list, the add
 * button, the confirm item and the back press all go to the view model. Its streams, bound in
 * `bindViewModel`, drive the list, the visibility of views, the dialogs and the navigation. An
 * added or edited passenger comes back from the selection dialog as a fragment result and is
 * passed to the view model. The final list is posted under `passenger-options-bundle` before the
 * fragment navigates back.
 */
package com.dormeria.lib.passenger.options

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.cancellation.priming.CancellationPrimingFragment
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import com.dormeria.lib.passenger.options.passengerdialog.PassengerSelectionDialog
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.visible
import com.dormeria.libraries.R as LibrariesR

class PassengerOptionsFragment : IokiFragment(), BackPressSupport {

    /**
     * `viewModels` builds the view model on first access, which happens in `onViewCreated`. So
     * `type`, `constraints` and `initialPassengers` must already be set by then, as the factory
     * functions do.
     */
    private val viewModel: PassengerOptionsViewModel by viewModels {
        PassengerOptionsViewModelFactory(type, constraints, initialPassengers)
    }

    /**
     * The adapter is created along with the fragment, but the lambda reads `viewModel` only when
     * an item is clicked.
     */
    private val adapter = PassengerAdapter { viewModel.onClickEvent(it) }

    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(LibrariesR.id.ioki_toolbar).apply {
            setTitle(getString(R.string.common_passengers))
            inflateMenu(R.menu.menu_passenger_options)
        }

    /**
     * This looks the item up again from the current view's toolbar on every read instead of
     * caching it. It relies on `getToolbar` having inflated the menu that holds `R.id.confirm`.
     */
    private val confirmItem: MenuItem
        get() = requireView().findViewById<Toolbar>(LibrariesR.id.ioki_toolbar).menu.findItem(R.id.confirm)

    override val layoutId: Int
        get() = R.layout.fragment_passenger_options

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init(view)
        bindView()
        bindViewModel(viewModel)
    }

    /**
     * The adapter is a field that outlives the view, so it is detached here so that the old
     * `RecyclerView` can be released.
     */
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    private fun init(view: View) {
        // Pads the app bar for the top system inset, and pads the list and the bottom spacer for
        // the bottom inset.
        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
            fit(requireView().findViewById<View>(R.id.recyclerView)) { Edge.Bottom }
            fit(requireView().findViewById<View>(R.id.bottomSpace)) { Edge.Bottom }
            build()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        view
            .announceForAccessibility(getString(R.string.common_passengers))
    }

    private fun bindView() {
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            viewModel.onAddPassengerClicked()
        }

        // The view model gets the fragment itself, and the listener returns the result of the
        // superclass handler.
        confirmItem.setOnMenuItemClickListener {
            viewModel.onConfirmed(this)
            super.onOptionsItemSelected(it)
        }
    }

    private fun bindViewModel(viewModel: PassengerOptionsViewModel) {
        bind(viewModel.passengersListItems) { adapter.updateItems(it) }
        bind(viewModel.addButtonVisible) {
            requireView().findViewById<View>(R.id.fab).visible(it)
        }
        bind(viewModel.actionShowPassengerDialog) { showPassengerDialog(it) }
        bind(viewModel.actionShowError) { showSnackbar(it) }
        bind(viewModel.actionShowCancellationDialog) {
            navigator.navigateTo(CancellationPrimingFragment.newInstance(it))
        }
        // The result is posted before navigating back, so it is in the fragment manager by the
        // time this fragment is popped.
        bind(viewModel.actionGoBackWithPassengers) {
            setResult(it)
            navigator.navigateBack()
        }
        bind(viewModel.actionGoBack) { navigator.navigateBack() }
        // An empty value hides the confirm item, and a present one shows it with its text resolved
        // against the context.
        bind(viewModel.confirmationText) {
            confirmItem.isVisible = it.isPresent
            it.ifPresent {
                confirmItem.setTitle(it.resolve(requireContext()))
            }
        }
        // While loading, the progress bar is shown and confirm is disabled, which blocks a second
        // confirmation.
        bind(viewModel.loadingVisible) {
            requireView().findViewById<ProgressBar>(LibrariesR.id.app_progress_bar).visible(it)
            confirmItem.isEnabled = it.not()
        }
    }

    private fun showPassengerDialog(arguments: PassengerDialogArguments) {
        // This runs on every dialog request, and each registration under the same key replaces the
        // last one. The lambda captures `arguments`, so `Add` appends the passenger and `Edit`
        // replaces the one at `arguments.index`. A payload that is not a `Passenger`, including
        // null, is only logged.
        setFragmentResultListener("passenger-selection-bundle") { _, bundle ->
            when (
                val serializable = bundle.getSerializable("passenger-selection-passenger")
            ) {
                is Passenger ->
                    when (arguments) {
                        is PassengerDialogArguments.Add ->
                            viewModel.addPassenger(serializable)
                        is PassengerDialogArguments.Edit ->
                            viewModel.replacePassenger(arguments.index, serializable)
                    }
                else -> if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError("PassengerOptionsFragment", "Invalid type of serializable: ${serializable?.javaClass?.simpleName}", null)
                }
            }
        }
        // When this fragment is a child of a parent fragment, this manager is also its own parent
        // manager. That is where the listener above is registered.
        PassengerSelectionDialog.newInstance(arguments)
            .show(requireParentFragment().childFragmentManager, "passenger-selection")
    }

    private fun setResult(passengers: List<Passenger>) {
        val bundle = bundleOf("passenger-options-passengers" to passengers)
        setFragmentResult("passenger-options-bundle", bundle)
    }

    /**
     * Returning true always consumes the press, so leaving the screen happens only through the
     * navigation streams bound above.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * The factory functions below set these, and the view model factory reads them.
     */
    internal var type: RideType by FragmentArgumentDelegate()
    internal var initialPassengers: List<Passenger> by FragmentArgumentDelegate()
    internal var constraints: BookingConstraints by FragmentArgumentDelegate()
}

private const val TAG = "PassengerOptionsFragment"

/**
 * Builds the screen for a new ride, with no ride id.
 */
fun createPassengerOptionsNewRideFragment(
    passengers: List<Passenger>,
    constraints: BookingConstraints
): Fragment {
    val passengerOptionsFragment = PassengerOptionsFragment()
    passengerOptionsFragment.type = RideType.New
    passengerOptionsFragment.initialPassengers = passengers
    passengerOptionsFragment.constraints = constraints
    return passengerOptionsFragment
}

/**
 * Builds the screen for an existing ride, keeping `rideId` in the `Existing` type.
 */
fun createPassengerOptionsExistingRideFragment(
    passengers: List<Passenger>,
    constraints: BookingConstraints,
    rideId: String
): Fragment {
    val passengerOptionsFragment = PassengerOptionsFragment()
    passengerOptionsFragment.type = RideType.Existing(rideId)
    passengerOptionsFragment.initialPassengers = passengers
    passengerOptionsFragment.constraints = constraints
    return passengerOptionsFragment
}

/**
 * These must stay equal to the literal keys used in `setResult`, because callers read the result
 * with these constants.
 */
internal const val FRAGMENT_RESULT_BUNDLE_KEY = "passenger-options-bundle"
internal const val FRAGMENT_RESULT_PASSENGERS_KEY = "passenger-options-passengers"
