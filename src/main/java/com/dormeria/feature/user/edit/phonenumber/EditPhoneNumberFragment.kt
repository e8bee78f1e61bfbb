/*
 * Shows a screen where the user types a new phone number. Each edit goes to the view model, and
 * the view model's streams are mirrored onto the input text, hint, error, progress bar and
 * buttons. onViewCreated sets up edge-to-edge insets, then the click listeners, then the
 * view-model bindings, and finally focuses the field and opens the keyboard. When the view model
 * emits on actionNavigateToPinCode, this screen replaces itself on the navigator with a pin code
 * screen for a phone number update.
 */
package com.dormeria.feature.user.edit.phonenumber

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.user.pincode.PinCodeFragment
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.requestFocusAndShowKeyboard
import com.dormeria.utils.extensions.visible

/**
 * Fragment to edit a phone number
 */
class EditPhoneNumberFragment : IokiFragment() {

    companion object {
        fun newInstance() = EditPhoneNumberFragment()
    }

    /**
     * Scoped to this fragment by viewModels; the EditPhoneNumberViewModelFactory object supplies
     * the instance.
     */
    private val viewModel: EditPhoneNumberViewModel by viewModels { EditPhoneNumberViewModelFactory }

    override val layoutId: Int = R.layout.fragment_edit_phone_number

    /**
     * The title is reassigned on every call, since the toolbar is looked up afresh from the view
     * each time.
     */
    override fun getToolbar(): Toolbar =
        (requireView().findViewById(com.dormeria.libraries.R.id.ioki_toolbar) as Toolbar).apply {
            title = getString(R.string.edit_phonenumber_title)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top system inset goes to the app bar and the bottom one to the bottom spacer; both
        // fits are registered before build() is called.
        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById(R.id.appBarLayout)) { Edge.Top }
            fit(requireView().findViewById(R.id.bottomSpace)) { Edge.Bottom }
        }.build()

        bindView()
        bindViewModel(viewModel)

        // Runs after binding, so the keyboard opens on the number field once the listeners are in
        // place.
        requireView().findViewById<View>(R.id.numberEditText).requestFocusAndShowKeyboard()
    }

    private fun bindViewModel(viewModel: EditPhoneNumberViewModel) {
        val numberEditText = requireView().findViewById<EditText>(R.id.numberEditText)

        // setText resets the cursor, so it is moved back to the end of the text, but only while
        // the field has focus.
        bind(viewModel.phoneNumber) { text ->
            numberEditText.setText(text)
            if (numberEditText.hasFocus()) {
                numberEditText.setSelection(text.length)
            }
        }

        numberEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Passes the full field text, not the delta, on every change once this watcher is
                // attached, including changes made by setText.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    viewModel.onPhoneNumberChanged(charSequence.toString())
                }
            }
        )

        bind(viewModel.phoneNumberHint) {
            requireView().findViewById<TextInputEditText>(R.id.numberEditText).hint = it
        }

        bind(viewModel.actionShowError) {
            showSnackbar(it)
        }

        bind(viewModel.progressBarVisible) {
            requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar).visible(it)
        }

        bind(viewModel.numberInputEnabled) {
            requireView().findViewById<TextInputEditText>(R.id.numberEditText).isEnabled = it
        }

        bind(viewModel.updateButtonEnabled) {
            requireView().findViewById<Button>(R.id.updateButton).isEnabled = it
        }

        // The emitted string is handed to the pin code screen, which takes this screen's place at
        // the top of the navigator.
        bind(viewModel.actionNavigateToPinCode) {
            navigator.replaceTopWith(
                PinCodeFragment.newInstance(
                    it,
                    PinCodeFragment.Usage.PHONENUMBER_UPDATE
                )
            )
        }

        // A true value sets the error; false clears it.
        bind(viewModel.isPhoneNumberInvalid) { isPhoneNumberInvalid ->
            if (isPhoneNumberInvalid) {
                requireView().findViewById<TextInputLayout>(R.id.phoneNumberTextInputLayout).error =
                    getString(R.string.phone_number_error_invalid_number)
            } else {
                requireView().findViewById<TextInputLayout>(R.id.phoneNumberTextInputLayout).error = null
            }
        }
    }

    /**
     * Cancel only navigates back; Update hands the decision to the view model, whose state machine
     * ignores repeat requests while one is running.
     */
    private fun bindView() {
        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener {
            navigator.navigateBack()
        }

        requireView().findViewById<Button>(R.id.updateButton).setOnClickListener {
            viewModel.updateButtonClicked()
        }
    }
}
