/*
 * Registration screen: toggle, text-field and link input goes to a registration view model, and
 * the view model's observable state (hints, visibility, validation errors, progress) and one-shot
 * actions (errors, URLs, completion) are rendered back onto the views. onViewCreated fits insets,
 * then sets fixed text, then installs input listeners, then binds observers. The view model is
 * created lazily, on its first access in those steps. When sign-up completes, the navigator
 * finishes the workflow.
 */
package com.dormeria.feature.user.registration

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.strategies.IokiStrategy
import com.dormeria.utils.setAccessibilityHeadingCompat
import com.dormeria.utils.setAccessibilityRole
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.fadeIn
import com.dormeria.utils.extensions.fadeOutThenGone
import com.dormeria.utils.extensions.hideKeyboard
import com.dormeria.utils.extensions.onTextChanged
import com.dormeria.utils.extensions.openUrl
import com.dormeria.utils.extensions.visible
import kotlinx.android.synthetic.main.fragment_registration.*

class RegistrationFragment : IokiFragment() {

    override val drawerLayoutEnabled: Boolean = false

    // TermsOfService is listed as disabled for this screen, which collects terms acceptance itself
    // through tosToggle.
    override val disabledStrategies: List<IokiStrategy> = listOf(IokiStrategy.TermsOfService)

    override val layoutId: Int
        get() = R.layout.fragment_registration

    // Typed as the RegistrationViewModel interface but obtained as DefaultRegistrationViewModel
    // from the factory. Scoped to this fragment through ViewModelProvider, so the same instance
    // survives configuration changes.
    private val viewModel: RegistrationViewModel by lazy {
        ViewModelProvider(this, RegistrationViewModelFactory).get(DefaultRegistrationViewModel::class.java)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // scrollView is fitted to both the top and bottom edges, progressView only to the bottom;
        // build applies the configuration to the window.
        EdgeToEdge(requireActivity().window).apply {
            fit(scrollView) { Edge.Top + Edge.Bottom }
            fit(progressView) { Edge.Bottom }
            build()
        }

        // Listeners are installed before observers are bound; each step touches viewModel, so the
        // first one creates it.
        setupUi()
        bindView()
        bind(viewModel)
    }

    private fun setupUi() {
        // The service name is substituted into the newsletter string. The same text becomes the
        // content description, so screen readers announce the full sentence.
        val newsletterText = getString(R.string.profile_registration_newsletter, getString(R.string.service_name))

        newsletterToggle.text = newsletterText
        newsletterToggle.contentDescription = newsletterText
    }

    private fun bindView() {
        newsletterToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setNewsletterRequested(isChecked)
        }

        receiptToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setReceiptsRequested(isChecked)
        }

        minimumAgeConfirmationToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setMinimumAgeConfirmation(isChecked)
        }

        tosToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTosAccepted(isChecked)
        }

        // Text is converted to String before it is handed to the view model, which keeps the field
        // values.
        firstNameTextField.onTextChanged { text ->
            viewModel.setFirstName(text.toString())
        }

        lastNameTextField.onTextChanged { text ->
            viewModel.setLastName(text.toString())
        }

        emailTextField.onTextChanged { text ->
            viewModel.setEmailAddress(text.toString())
        }

        signUpButton.setOnClickListener {
            // The keyboard is hidden before the view model processes the sign-up.
            it.hideKeyboard()
            viewModel.signUpClicked()
        }

        privacyPolicyLink.setOnClickListener {
            viewModel.privacyLinkClicked()
        }

        tosLink.setOnClickListener {
            viewModel.termsClicked()
        }

        imprintLink.setOnClickListener {
            viewModel.imprintClicked()
        }

        // Focus is requested only after all listeners are in place.
        firstNameTextField.requestFocus()
    }

    override fun onSetupAccessibility() {
        // A focus event on the headline makes accessibility services start there; the links below
        // get an explicit link role.
        headlineTextView.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        )
        headlineTextView.setAccessibilityHeadingCompat()

        tosLink.setAccessibilityRole(R.string.accessibility_role_link)
        privacyPolicyLink.setAccessibilityRole(R.string.accessibility_role_link)
        imprintLink.setAccessibilityRole(R.string.accessibility_role_link)
    }

    private fun bind(viewModel: RegistrationViewModel) {
        // Observers are registered against this fragment as LifecycleOwner, so they follow its
        // lifecycle.
        val owner: LifecycleOwner = this

        owner.bind(viewModel.emailHintText) {
            emailTextInputLayout.setHint(it.resolve(requireContext()))
        }

        owner.bind(viewModel.actionShowError) {
            showSnackbar(it)
        }

        owner.bind(viewModel.actionSignUpComplete) {
            navigator.finishWorkflow()
        }

        owner.bind(viewModel.actionShowUrl) { url ->
            activity?.openUrl(url)
        }

        owner.bind(viewModel.isReceiptsVisible) { isVisible ->
            receiptToggle.visible(isVisible)
        }

        // An absent value hides the age toggle; a present one shows it and sets its label from the
        // resolved text.
        owner.bind(viewModel.ageConfirming) { ref ->
            minimumAgeConfirmationToggle.visible(ref.isPresent)
            ref.ifPresent {
                minimumAgeConfirmationToggle.text = it.resolve(requireContext()).toString()
            }
        }

        // Progress is shown with a fade-in and hidden by fading out and then setting the view to
        // gone.
        owner.bind(viewModel.isProgressVisible) { isVisible ->
            if (isVisible) progressView.fadeIn() else progressView.fadeOutThenGone()
        }

        owner.bind(viewModel.progressText) {
            progressView.setText(it)
        }

        owner.bind(viewModel.firstNameValidationError) {
            // A null value sets error to null, which clears the field's error message; the same
            // holds for the two fields below.
            firstNameTextInputLayout.error = it.value?.resolve(requireContext())
        }

        owner.bind(viewModel.lastNameValidationError) {
            lastNameTextInputLayout.error = it.value?.resolve(requireContext())
        }

        owner.bind(viewModel.emailValidationError) {
            emailTextInputLayout.error = it.value?.resolve(requireContext())
        }

        owner.bind(viewModel.isNewsletterToggleVisible) { isVisible ->
            newsletterToggle.visible(isVisible)
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads all of its state from the view model.
         */
        fun newInstance(): RegistrationFragment {
            return RegistrationFragment()
        }
    }
}
