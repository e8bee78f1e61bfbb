/*
 * Shows a PIN-code entry screen and connects it to a PinCodeViewModel built from the phone number
 * and Usage stored as fragment arguments. onViewCreated pads the views for the system bars, turns
 * off autofill on Android O and later, then connects the view-model's outputs to the views and the
 * view events back to the view-model. Typed text goes to setPinCode, and the view-model answers
 * with actions that clear the field, show errors, open an email client, toggle progress and the
 * support link, or leave the screen. newInstance sets both arguments before the view-model is
 * first created.
 */
package com.dormeria.lib.user.pincode

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.strategies.IokiStrategy
import com.dormeria.ui.widgets.ProgressView
import com.dormeria.utils.isTouchAccessibilityEnabled
import com.dormeria.utils.sendEmail
import com.dormeria.utils.setAccessibilityHeadingCompat
import com.dormeria.utils.setAccessibilityRole
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.fadeIn
import com.dormeria.utils.extensions.fadeOutThenGone
import com.dormeria.utils.extensions.onTextChanged
import com.dormeria.utils.extensions.requestFocusAndShowKeyboard

class PinCodeFragment : IokiFragment() {
    /**
     * The flow this [PinCodeFragment] is used with.
     */
    enum class Usage {
        /**
         * The user is registering an account.
         */
        REGISTRATION,

        /**
         * The user is verifying their phone number during a phone number update.
         */
        PHONENUMBER_UPDATE,
    }

    override val disabledStrategies: List<IokiStrategy> = listOf(
        IokiStrategy.TermsOfService,
        IokiStrategy.Unauthorized
    )

    /**
     * The user's phone number, used to send the contact support email and to display the
     * helper text in the PIN-code input.
     */
    private var phoneNumber: String by FragmentArgumentDelegate()

    /**
     * The [Usage] this [PinCodeFragment] is used with. See [Usage.REGISTRATION] and
     * [Usage.PHONENUMBER_UPDATE].
     */
    private var usage: Usage by FragmentArgumentDelegate()

    /**
     * The factory lambda reads phoneNumber and usage only when viewModel is first accessed, which
     * happens in onViewCreated, after newInstance has stored both arguments.
     */
    private val viewModel by viewModels<PinCodeViewModel> { PinCodeViewModelFactory(phoneNumber, usage) }

    override val layoutId: Int = R.layout.fragment_login_pin_code

    override val drawerLayoutEnabled: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set view paddings for status and navigation bar.
        EdgeToEdge(requireActivity().window).apply {
            // The root view gets both top and bottom insets, and the progress view gets only the
            // bottom one; build() is called after both fit rules are registered.
            fit(requireView()) { Edge.Top + Edge.Bottom }
            fit(requireView().findViewById<View>(R.id.progressView)) { Edge.Bottom }
            build()
        }

        // Keep auto-fill away from this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // disableAutoFill is annotated as requiring API O, so the call must stay behind this
            // version check.
            disableAutoFill()
        }

        bind(viewModel)
        bindView()
    }

    /**
     * Bind the view-model. See [bind].
     */
    private fun bind(viewModel: PinCodeViewModel) {
        bind(viewModel.actionAuthComplete) {
            // The same completion event ends differently per flow: a phone number update returns
            // to the previous screen, while registration finishes the whole workflow. Because the
            // when covers every Usage value, adding a new value requires a branch here.
            when (usage) {
                Usage.PHONENUMBER_UPDATE -> navigator.navigateBack()
                Usage.REGISTRATION -> navigator.finishWorkflow()
            }
        }
        bind(viewModel.actionClearPinCode) {
            // The text is nullable, so the safe call skips clearing when the field has no editable
            // text.
            requireView().findViewById<TextInputEditText>(R.id.pinCodeEditText).text?.clear()
        }
        bind(viewModel.actionErrorMessage) { textRef -> showSnackbar(textRef) }
        bind(viewModel.actionSendForHelp) { emailData -> openEmailClient(emailData) }
        // Only the PIN field is enabled or disabled here, so the help and edit-phone links stay
        // clickable while the controls are off.
        bind(viewModel.controlsEnabled) { enabled ->
            requireView().findViewById<TextInputEditText>(R.id.pinCodeEditText).isEnabled = enabled
        }
        bind(viewModel.supportVisible) { visible ->
            requireView().findViewById<TextView>(R.id.verificationNotReceivedTextView).let { textView ->
                if (visible) {
                    textView.fadeIn()
                    // Screen reader users hear the "code not received" text followed by the action
                    // hint, joined by a single space.
                    textView.announceForAccessibility(
                        "${getString(R.string.sms_code_not_received)} " +
                            getString(R.string.sms_accessibility_failed_message_action)
                    )
                } else {
                    textView.fadeOutThenGone()
                }
            }
        }
        bind(viewModel.progressVisible) { visible ->
            requireView().findViewById<ProgressView>(R.id.progressView).let { progressView ->
                if (visible) progressView.fadeIn() else progressView.fadeOutThenGone()
            }
        }
        bind(viewModel.progressText) { textRef ->
            requireView().findViewById<ProgressView>(R.id.progressView).setText(textRef)
        }
    }

    /**
     * Opens an email client for a support request to [emailData].
     * When no email client is available, a snackbar with an error message is shown.
     */
    private fun openEmailClient(emailData: String) {
        // The trailing lambda runs only when no email client can handle the request. The body is
        // formatted with phoneNumber, so support receives the number being verified.
        sendEmail(
            emailAddress = TextRef.string(emailData),
            subject = TextRef.stringRes(R.string.sms_contact_support_email_subject),
            body = TextRef.stringRes(R.string.sms_contact_support_email_body, phoneNumber),
            chooserTitle = TextRef.stringRes(R.string.sms_contact_support)
        ) {
            showSnackbar(
                text = TextRef.stringRes(R.string.common_email_client_missing),
                dismissText = TextRef.stringRes(R.string.common_ok)
            )
        }
    }

    private fun bindView() {
        val accessibilityEnabled = requireActivity().isTouchAccessibilityEnabled()
        // The keyboard opens automatically only when touch accessibility is off. With a screen
        // reader on, focus is left to the reader.
        if (!accessibilityEnabled) {
            requireView().findViewById<EditText>(R.id.pinCodeEditText).requestFocusAndShowKeyboard()
        }

        val pinCodeTextInputLayout = requireView().findViewById<TextInputLayout>(R.id.pinCodeTextInputLayout)
        // The helper text is formatted with phoneNumber, so the user sees which number the code
        // was sent to.
        pinCodeTextInputLayout.helperText = getString(R.string.sms_code_description, phoneNumber)
        pinCodeTextInputLayout.isHelperTextEnabled = true

        requireView().findViewById<EditText>(R.id.pinCodeEditText)
            .onTextChanged { text -> viewModel.setPinCode(text.toString()) }

        requireView().findViewById<TextView>(R.id.verificationNotReceivedTextView)
            .setOnClickListener { viewModel.onHelpClicked() }

        requireView().findViewById<TextView>(R.id.editPhonenumberTextView)
            .setOnClickListener { navigator.navigateBack() }
    }

    override fun onSetupAccessibility() {
        requireView().findViewById<View>(R.id.headlineTextView).setAccessibilityHeadingCompat()
        // Both text views are given a link role, so assistive tools announce them as links rather
        // than as plain text.
        requireView().findViewById<View>(R.id.editPhonenumberTextView).setAccessibilityRole(R.string.accessibility_role_link)
        requireView().findViewById<View>(R.id.verificationNotReceivedTextView).setAccessibilityRole(R.string.accessibility_role_link)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun disableAutoFill() {
        // This is set on the activity's decor view with NO_EXCLUDE_DESCENDANTS, so the whole
        // window is excluded from autofill, not only this fragment's views. If the fragment has no
        // activity, the safe calls make this do nothing.
        activity?.window?.decorView?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @param userPhoneNumber The user's phone number.
         * @param usage The [Usage] of the [PinCodeFragment].
         */
        fun newInstance(
            userPhoneNumber: String,
            usage: Usage = Usage.REGISTRATION
        ): PinCodeFragment = PinCodeFragment().also {
            it.phoneNumber = userPhoneNumber
            it.usage = usage
        }
    }
}
