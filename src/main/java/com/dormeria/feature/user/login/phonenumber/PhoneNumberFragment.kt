/*
 * Shows the phone number login screen: text edits and link clicks go to PhoneNumberViewModel, and
 * the screen reacts to the view model's observable state and one-shot actions. onViewCreated first
 * fits the layout to the window, then binds the view model, then attaches the view listeners. When
 * a boolean resource is set, sending the number first requires a non-cancelable confirmation
 * dialog whose message may contain a clickable privacy-policy link. Otherwise the number is sent
 * straight away as NOT_ASKED, and a forward action opens the PIN code screen with the submitted
 * number.
 */
package com.dormeria.feature.user.login.phonenumber

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.feature.user.login.R
import com.dormeria.lib.environment.setAsEnvironmentSwitch
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.user.pincode.PinCodeFragment
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.strategies.IokiStrategy
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.onTextChanged
import com.dormeria.utils.extensions.openUrl
import com.dormeria.utils.extensions.requestFocusAndShowKeyboard
import com.dormeria.utils.extensions.toVisibility
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.isTouchAccessibilityEnabled
import com.dormeria.utils.setAccessibilityHeadingCompat
import com.dormeria.utils.setAccessibilityRole

import kotlinx.android.synthetic.main.fragment_login_phone_number.*

class PhoneNumberFragment : IokiFragment() {

    override val disabledStrategies: List<IokiStrategy> =
        listOf(IokiStrategy.TermsOfService, IokiStrategy.Unauthorized)

    override val drawerLayoutEnabled = false

    // Created lazily, so the ViewModelProvider lookup through the factory happens on first use in
    // onViewCreated and not at construction.
    private val viewModel: PhoneNumberViewModel by lazy {
        ViewModelProvider(this, PhoneNumberViewModelFactory).get(PhoneNumberViewModel::class.java)
    }

    override val layoutId = R.layout.fragment_login_phone_number

    companion object {
        fun newInstance() = PhoneNumberFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fits the scroll view to both the top and bottom edges of the window.
        EdgeToEdge(
            window = requireActivity().window
        ).apply {
            fit(scrollView) {
                Edge.Top + Edge.Bottom
            }
        }.build()

        // View-model bindings are set up before bindView attaches the input and click listeners.
        viewModel.bind()
        bindView()
    }

    private fun PhoneNumberViewModel.bind() {

        // Set once rather than bound, and visible only when the injected Optional holds a value.
        environmentTextView.visible(environmentText.isPresent)
        environmentText.value?.let { text ->
            environmentTextView.text = text
        }

        bind(actionNavigateForward) { phoneNumber ->
            navigator.navigateTo(PinCodeFragment.newInstance(phoneNumber))
        }
        bind(isProgressBarVisible) { value ->
            progressBar.visibility = value.toVisibility()
        }
        bind(isNumberInputEnabled) { value ->
            numberEditText.isEnabled = value
            // Focus and keyboard are requested only when input becomes enabled and touch
            // accessibility is reported off.
            if (value && !requireActivity().isTouchAccessibilityEnabled()) {
                numberEditText.requestFocusAndShowKeyboard()
            }
        }

        bind(isSendNumberButtonEnabled) { value ->
            sendNumberButton.isEnabled = value
        }

        bind(actionError) { text ->
            showSnackbar(text)
        }
        // The action's payload is ignored, because the error text is always the same string
        // resource.
        bind(actionInvalidNumber) {
            numberEditText.error = getString(R.string.phone_number_error_invalid_number)
        }
        bind(actionShowUrl) { url ->
            requireContext().openUrl(url)
        }
    }

    private fun bindView() {
        numberEditText.onTextChanged { text ->
            viewModel.onNumberChanged(text.toString())
        }
        privacyPolicyTextView.setOnClickListener {
            viewModel.onPrivacyPolicyClicked()
        }
        privacyPolicyTextView.setAccessibilityRole(R.string.accessibility_role_link)
        termsOfServiceTextView.setOnClickListener {
            viewModel.onTermsOfServiceClicked()
        }
        termsOfServiceTextView.setAccessibilityRole(R.string.accessibility_role_link)
        imprintTextView.setOnClickListener {
            viewModel.onImprintClicked()
        }
        imprintTextView.setAccessibilityRole(R.string.accessibility_role_link)
        sendNumberButton.setOnClickListener {
            // The dialog cannot be dismissed and offers only a confirm button, so on this path the
            // number is sent only as APPROVED.
            if (resources.getBoolean(R.bool.us_data_transfer_enabled)) {
                val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.phone_number_us_data_transfer_title)
                    .setMessage(buildUsDataTransferMessage())
                    .setPositiveButton(R.string.common_confirm) { _, _ ->
                        viewModel.onSendNumberClicked(UsDataTransfer.APPROVED)
                    }
                    .setCancelable(false)
                    .show()
                // Makes the privacy policy link inside the dialog message clickable
                val textView = dialog.findViewById<TextView>(android.R.id.message)!!
                // Taps on spans in the dialog message only reach the span's click handler once
                // this movement method is set. The !! relies on the dialog having a message view,
                // and a message is always set above.
                textView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                viewModel.onSendNumberClicked(UsDataTransfer.NOT_ASKED)
            }
        }
        environmentSwitchView.setAsEnvironmentSwitch(this)
    }

    override fun onSetupAccessibility() {
        headlineTextView.setAccessibilityHeadingCompat()
    }

    private fun buildUsDataTransferMessage(): CharSequence {
        val privacyPolicy = getString(R.string.phone_number_us_data_transfer_privacy_policy)
        val message = getString(R.string.phone_number_us_data_transfer_message)

        // The link phrase must appear verbatim in the message. If it does not, the plain string is
        // returned with no link. For example, with the message "Read our privacy policy" and the
        // phrase "privacy policy", the position is 9, so the span covers 9 to 23.
        val privacyPolicyPosition = message.indexOf(privacyPolicy)
        if (privacyPolicyPosition == -1) return message

        val span = SpannableString(message)
        span.setSpan(
            PrivacyPolicySpan(
                context = requireContext(),
                onClick = { viewModel.onPrivacyPolicyClicked() },
            ),
            privacyPolicyPosition,
            privacyPolicyPosition + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        return span
    }
}
