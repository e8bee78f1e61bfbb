/*
 * Shows a Material alert dialog for adding or editing a passenger, where the user pages through
 * passenger types, toggles options and enters first and last names. Views forward input to
 * PassengerSelectionViewModel, and bindViewModel pushes its state back into the pager, option
 * list, name fields and confirm button. The latest currentSelection is kept in currentPassenger,
 * and confirming posts it as a fragment result. One inflated customView serves as both the dialog
 * content and the fragment view, so lookups in onViewCreated reach the dialog's widgets.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.lib.passenger.options.R
import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsAdapter
import com.dormeria.lib.passenger.options.passengerdialog.passengers.PassengerItemsAdapter
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.onTextChanged
import com.dormeria.utils.extensions.visible

class PassengerSelectionDialog : DialogFragment() {

    companion object {

        /**
         * Request key the caller listens on; the result bundle holds the chosen passenger under
         * RESULT_PASSENGER_KEY.
         */
        const val RESULT_BUNDLE_KEY = "passenger-selection-bundle"
        const val RESULT_PASSENGER_KEY = "passenger-selection-passenger"

        /**
         * Sets the arguments through the delegated property; the Add or Edit variant picks the
         * title and is handed to the view model factory.
         */
        fun newInstance(arguments: PassengerDialogArguments): DialogFragment = PassengerSelectionDialog().apply {
            passengerSelectionArg = arguments
        }
    }

    private var passengerSelectionArg: PassengerDialogArguments by FragmentArgumentDelegate()

    /**
     * Written only by the currentSelection binding and read by the confirm button, so confirming
     * relies on that binding having emitted first.
     */
    private lateinit var currentPassenger: Passenger
    /**
     * Copy of the last emitted list, kept so onPageSelected can look up the shown passenger's
     * title by position.
     */
    private lateinit var passengerItems: List<Item.Passenger>

    /**
     * Inflated once with no parent; onCreateDialog hands it to the builder and onCreateView
     * returns the same instance.
     */
    private val customView: View by lazy { requireActivity().layoutInflater.inflate(R.layout.dialog_passenger_selection, null) }
    /**
     * Scoped to this fragment through ViewModelProvider, so recreation reuses the same instance;
     * the factory receives the dialog arguments.
     */
    private val viewModel: PassengerSelectionViewModel by lazy {
        ViewModelProvider(this, PassengerSelectionViewModelFactory(passengerSelectionArg)).get(PassengerSelectionViewModel::class.java)
    }
    private val passengerAdapter: PassengerItemsAdapter by lazy { PassengerItemsAdapter() }
    private val optionsAdapter: OptionItemsAdapter by lazy { OptionItemsAdapter(viewModel) }

    private val dialogTitle: String
        get() {
            return when (passengerSelectionArg) {
                is PassengerDialogArguments.Add -> getString(R.string.ride_options_add_passenger)
                is PassengerDialogArguments.Edit -> getString(R.string.ride_options_edit_passenger)
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(dialogTitle)
            .setView(customView)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                val result = bundleOf(RESULT_PASSENGER_KEY to currentPassenger)
                setFragmentResult(RESULT_BUNDLE_KEY, result)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = customView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView).adapter = optionsAdapter
        // With no item animator, option updates redraw in place without change animations.
        requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView).itemAnimator = null
        requireView().findViewById<ViewPager2>(R.id.passengerPager).adapter = passengerAdapter
        // Each page change, whether from a swipe, an arrow button or bindViewModel, reports the
        // position to the view model and relabels both arrows after the newly shown passenger
        // type.
        requireView().findViewById<ViewPager2>(R.id.passengerPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                viewModel.onPassengerClicked(position)

                requireView().findViewById<ImageButton>(R.id.passengerPagerLeft).contentDescription =
                    getString(
                        R.string.accessibility_ride_options_passenger_selection_previous_type,
                        passengerItems[position].title.resolve(requireContext())
                    )
                requireView().findViewById<ImageButton>(R.id.passengerPagerRight).contentDescription =
                    getString(
                        R.string.accessibility_ride_options_passenger_selection_next_type,
                        passengerItems[position].title.resolve(requireContext())
                    )
            }
        })
        // Wraps around: with 3 items, pressing left on index 0 moves to index 2.
        requireView().findViewById<ImageButton>(R.id.passengerPagerLeft).setOnClickListener {
            var newIndex = requireView().findViewById<ViewPager2>(R.id.passengerPager).currentItem - 1
            if (newIndex < 0) newIndex = passengerAdapter.itemCount - 1

            requireView().findViewById<ViewPager2>(R.id.passengerPager).currentItem = newIndex
        }
        // Wraps the other way: with 3 items, pressing right on index 2 moves to index 0.
        requireView().findViewById<ImageButton>(R.id.passengerPagerRight).setOnClickListener {
            var newIndex = requireView().findViewById<ViewPager2>(R.id.passengerPager).currentItem + 1
            if (newIndex >= passengerAdapter.itemCount) newIndex = 0

            requireView().findViewById<ViewPager2>(R.id.passengerPager).currentItem = newIndex
        }
        // Each text change forwards the field's whole current text, not just the edit.
        requireView().findViewById<EditText>(R.id.firstNameInputField).onTextChanged {
            viewModel.onFirstNameEntered(it.toString())
        }
        requireView().findViewById<EditText>(R.id.lastNameInputField).onTextChanged {
            viewModel.onLastNameEntered(it.toString())
        }

        // Started last, after adapters and listeners are attached, so the first emissions land on
        // wired views.
        viewModel.bindViewModel()
    }

    /**
     * An extension on the view model, so passengerItems, optionItems and the other sources resolve
     * to its members; the qualified this is needed to reach the dialog's own passengerItems field
     * of the same name.
     */
    private fun PassengerSelectionViewModel.bindViewModel() {
        bind(passengerItems) { items ->
            this@PassengerSelectionDialog.passengerItems = items
            passengerAdapter.update(items)

            // The first item flagged selected picks the page, which is shown without a scroll
            // animation.
            val selectedIndex = items.indexOfFirst { it.selected }
            requireView().findViewById<ViewPager2>(R.id.passengerPager).setCurrentItem(selectedIndex, false)

            // Labels are also set here because ViewPager2 fires no onPageSelected when it is
            // already on the requested page.
            requireView().findViewById<ImageButton>(R.id.passengerPagerLeft).contentDescription =
                getString(
                    R.string.accessibility_ride_options_passenger_selection_previous_type,
                    items[selectedIndex].title.resolve(requireContext())
                )
            requireView().findViewById<ImageButton>(R.id.passengerPagerRight).contentDescription =
                getString(
                    R.string.accessibility_ride_options_passenger_selection_next_type,
                    items[selectedIndex].title.resolve(requireContext())
                )
        }
        bind(optionItems) {
            optionsAdapter.update(it)
        }
        // Shows or hides the first and last name fields together as one group.
        bind(nameInputFieldsVisible) {
            requireView().findViewById<View>(R.id.nameInputGroup).visible(it)
        }
        bind(firstName) {
            requireView().findViewById<TextInputEditText>(R.id.firstNameInputField).setText(it)
        }
        bind(lastName) {
            requireView().findViewById<TextInputEditText>(R.id.lastNameInputField).setText(it)
        }
        // The positive button belongs to the AlertDialog built in onCreateDialog, so it is reached
        // through requireDialog.
        bind(confirmEnabled) {
            (requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = it
        }
        bind(currentSelection) {
            currentPassenger = it
        }
    }
}
