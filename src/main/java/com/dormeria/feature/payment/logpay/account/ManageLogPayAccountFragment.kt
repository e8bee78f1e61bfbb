/*
 * Hosts the LogPay billing form and wires each of its views to a ManageLogPayAccountViewModel.
 * View-model streams fill the text fields, dropdowns, progress bar and continue item. Typing,
 * dropdown picks and confirmed picker dates flow back through the onXChanged callbacks.
 * onViewCreated sets listeners and adapters, binds the streams, then calls onStart to begin the
 * load. Navigation follows actionNavigate, and birth dates come from a calendar limited to ages 18
 * to 100, read in UTC.
 */
package com.dormeria.feature.payment.logpay.account

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.screens.IokiFragment
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.dormeria.feature.payment.logpay.ManageLogPayAccountViewModelFactory
import com.dormeria.feature.payment.logpay.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.libraries.R as LibrariesR
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.hideKeyboard
import com.dormeria.utils.extensions.visible
import io.reactivex.Single
import kotlinx.android.synthetic.main.fragment_logpay_registration.*

fun createManageLogPayAccountFragment(
    redirection: Destination.Payment.LogPayAccount.Redirection
): IokiFragment =
    ManageLogPayAccountFragment().apply {
        // Set before the fragment is shown, so the lazy viewModel can read it on first access in
        // onViewCreated.
        this.redirection = redirection.toLogPayRedirection()
    }

/**
 * Maps each constant to the one of the same name; the when is exhaustive, so a new constant there
 * must be mapped here before it compiles.
 */
private fun Destination.Payment.LogPayAccount.Redirection.toLogPayRedirection(): LogPayRedirection =
    when (this) {
        Destination.Payment.LogPayAccount.Redirection.CARD -> LogPayRedirection.CARD
        Destination.Payment.LogPayAccount.Redirection.SEPA_DEBIT -> LogPayRedirection.SEPA_DEBIT
        Destination.Payment.LogPayAccount.Redirection.PAYPAL -> LogPayRedirection.PAYPAL
        Destination.Payment.LogPayAccount.Redirection.BACK -> LogPayRedirection.BACK
    }

// Allows only birth dates of people between 18 and 100 years old
internal fun createBirthdayCalendarConstraints(): CalendarConstraints =
    CalendarConstraints.Builder()
        .setValidator(
            CompositeDateValidator.allOf(
                listOf(
                    DateValidatorPointForward.from(currentDateMinusOneHundredYears()),
                    DateValidatorPointBackward.before(currentDateMinusEighteenYears())
                )
            )
        )
        .build()

/**
 * Midnight of the first day of 1990 in UTC, as epoch millis; the picker preselects it until the
 * user confirms another date.
 */
internal fun defaultBirthDate(): Long = LocalDateTime.of(1990, 1, 1, 0, 0).toInstant(ZoneOffset.UTC).toEpochMilli()

/**
 * Upper bound for the picker: DateValidatorPointBackward.before accepts only days earlier than
 * this instant. Years are subtracted on a UTC OffsetDateTime, where a leap day clamps to the 28th.
 */
private fun currentDateMinusEighteenYears(): Long =
    Instant.now().atOffset(ZoneOffset.UTC).minus(18, ChronoUnit.YEARS).toInstant().toEpochMilli()

/**
 * Lower bound: DateValidatorPointForward.from accepts days from this instant on, and allOf
 * requires both bounds to hold.
 */
private fun currentDateMinusOneHundredYears(): Long =
    Instant.now().atOffset(ZoneOffset.UTC).minus(100, ChronoUnit.YEARS).toInstant().toEpochMilli()

class ManageLogPayAccountFragment : IokiFragment() {

    override val layoutId = R.layout.fragment_logpay_registration
    // Needs the fragment view to exist, or the !! throws; it sets the title and inflates the menu
    // holding the continue item.
    override fun getToolbar(): Toolbar {
        return view?.findViewById<Toolbar>(LibrariesR.id.ioki_toolbar)!!.apply {
            title = getString(R.string.add_logpay_billing_title)
            inflateMenu(R.menu.menu_add_logpay_billing)
        }
    }

    // Looked up in the toolbar menu on each access rather than cached, and only found once
    // getToolbar has inflated that menu.
    private val continueButton: MenuItem
        get() = view?.findViewById<Toolbar>(LibrariesR.id.ioki_toolbar)!!.menu.findItem(R.id.continueButton)

    internal var redirection by FragmentArgumentDelegate<LogPayRedirection>()

    // Scoped to this fragment through ViewModelProvider, so the same instance comes back while the
    // fragment's ViewModelStore lives; the factory gets the redirection on first access.
    private val viewModel: ManageLogPayAccountViewModel by lazy {
        ViewModelProvider(
            this,
            ManageLogPayAccountViewModelFactory(redirection)
        ).get(ManageLogPayAccountViewModel::class.java)
    }

    // Lazy because requireContext needs an attached fragment.
    private val countryAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item)
    }

    // Holds resolved Gender values, since ArrayAdapter shows each item's toString, which stays
    // empty until resolve.
    private val genderAdapter: ArrayAdapter<Gender> by lazy {
        ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item)
    }

    // Preselected when the picker opens and updated on each confirmed pick, so reopening shows the
    // last choice.
    private var selectedBirthDate = defaultBirthDate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdge(requireActivity().window).apply {
            fit(appBarLayout) { Edge.Top }
            fit(container) { Edge.Bottom }
            build()
        }
        // Listeners and adapters are set before the streams are bound, so the dropdowns have their
        // adapters when values arrive. onStart comes last and starts the initial load with the ISO
        // code resource.
        bindView()
        viewModel.bind()
        viewModel.onStart(
            requireContext().getString(R.string.location_iso_code)
        )
    }

    private fun ManageLogPayAccountViewModel.bind() {
        bindEditText(firstName, firstNameEditText) { onFirstNameChanged(it) }
        bindEditText(lastName, lastNameEditText) { onLastNameChanged(it) }
        bindEditText(email, emailEditText) { onEmailChanged(it) }
        bindEditText(street, streetEditText) { onStreetChanged(it) }
        bindEditText(city, cityEditText) { onCityChanged(it) }
        bindEditText(zipCode, zipCodeEditText) { onZipCodeChanged(it) }
        // The country field takes free text with suggestions; the reducer matches typed names
        // against the loaded countries by display name.
        bindEditText(country, countryDropdown) { onCountryChanged(it) }
        // Phone number and birth date are shown but not reported back from the field; the birth
        // date changes only through the picker.
        bind(phoneNumber) { phoneNumberEditText.setText(it) }
        bind(dateOfBirth) { dateOfBirthEditText.setText(it) }
        // Resolved first because an unresolved Gender prints as its empty default. false is
        // AutoCompleteTextView's flag to skip filtering, so setting the text does not open the
        // suggestions.
        bind(gender) { genderDropdown.setText(it.resolve(requireContext()).toString(), false) }

        // Clearing first makes each emission replace the list instead of appending to it.
        bind(countries) {
            countryAdapter.clear()
            countryAdapter.addAll(it)
            countryAdapter.notifyDataSetChanged()
        }

        bind(genders) {
            genderAdapter.clear()
            // Resolved with the adapter's context so rows show labels, and a picked row reaches
            // onGenderChanged already resolved.
            genderAdapter.addAll(it.map { gender -> gender.resolve(genderAdapter.context) })
            genderAdapter.notifyDataSetChanged()
        }

        // Inputs are disabled while loading; the reducer accepts field changes only in its Ready
        // state.
        bind(isLoading) { loading ->
            view?.findViewById<ProgressBar>(LibrariesR.id.app_progress_bar)!!.visible(loading)
            toggleInputs(!loading)
        }

        bind(isContinueEnabled) { continueButton.isEnabled = it }

        bind(actionError) { showSnackbar(it) }

        // An empty destination, as the BACK redirection produces, navigates back; any other
        // replaces this screen.
        bind(actionNavigate) { (destination) ->
            if (destination != null) {
                navigator.replaceTopWith(destination)
            } else {
                navigator.navigateBack()
            }
        }
    }

    // Shows every emitted value in the field (keeping the cursor at the end while focused)
    // and reports every text change back.
    private inline fun bindEditText(
        source: Single<String>,
        editText: EditText,
        crossinline onTextChanged: (String) -> Unit
    ) {
        // setText also fires the watcher added below, so each emitted value is reported back
        // through onTextChanged as if typed.
        bind(source) { text ->
            editText.setText(text)
            if (editText.hasFocus()) editText.setSelection(text.length)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Reports the whole current text, not just the changed range.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable) = Unit
        })
    }

    private fun toggleInputs(enabled: Boolean) {
        firstNameEditText.isEnabled = enabled
        lastNameEditText.isEnabled = enabled
        emailEditText.isEnabled = enabled
        genderDropdown.isEnabled = enabled
        dateOfBirthEditText.isEnabled = enabled
        streetEditText.isEnabled = enabled
        cityEditText.isEnabled = enabled
        zipCodeEditText.isEnabled = enabled
        countryDropdown.isEnabled = enabled
    }

    private fun bindView() {
        setupGenderDropdown()
        setupCountriesDropdown()
        setupDateOfBirthInput()
        continueButton.setOnMenuItemClickListener {
            viewModel.onContinueClicked()
            true
        }
    }

    private fun setupGenderDropdown() {
        genderDropdown.apply {
            // TYPE_NULL keeps the soft keyboard closed, so gender can only be picked from the
            // list.
            inputType = InputType.TYPE_NULL
            setOnFocusChangeListener { v, hasFocus -> if (hasFocus) v.hideKeyboard() }
            setAdapter(genderAdapter)
            setOnItemClickListener { _, _, position, _ ->
                viewModel.onGenderChanged(genderAdapter.getItem(position)!!)
            }
        }
    }

    private fun setupCountriesDropdown() {
        countryDropdown.apply { setAdapter(countryAdapter) }
    }

    private fun setupDateOfBirthInput() {
        dateOfBirthEditText.apply {
            // Both focus and click open the picker. Focus catches the first tap or any move into
            // the field, and click catches later taps while it is already focused.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    v.hideKeyboard()
                    showDatePicker()
                }
            }
            inputType = InputType.TYPE_NULL
            setOnClickListener {
                hideKeyboard()
                showDatePicker()
            }
        }
    }

    // MaterialDatePicker uses UTC-midnight epoch millis, so the selection becomes a LocalDate in
    // UTC. For example, the default 1990-01-01T00:00Z gives that day; converting in a zone behind
    // UTC would give the day before.
    private fun showDatePicker() {
        val picker = MaterialDatePicker.Builder
            .datePicker()
            .setCalendarConstraints(createBirthdayCalendarConstraints())
            .setTitleText(R.string.add_logpay_billing_birthdate)
            .setSelection(selectedBirthDate)
            .build()
            .also {
                it.addOnPositiveButtonClickListener { selection ->
                    selectedBirthDate = selection
                    val localDate = Instant.ofEpochMilli(selection)
                        .atZone(ZoneOffset.UTC)
                        .toLocalDate()
                    viewModel.onDateOfBirthChanged(localDate)
                }
            }
        // showNow commits the dialog transaction at once under the tag DatePicker.
        picker.showNow(parentFragmentManager, "DatePicker")
    }
}
