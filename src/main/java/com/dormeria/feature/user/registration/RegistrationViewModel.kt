package com.dormeria.feature.user.registration

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

/**
 * Subclasses provide the state streams and the handlers. The view observes the streams and
 * forwards user input and clicks to the set and clicked methods.
 */
internal abstract class RegistrationViewModel : AutoDisposingViewModel() {
    abstract val isProgressVisible: Observable<Boolean>
    abstract val progressText: Observable<TextRef>
    abstract val isReceiptsVisible: Observable<Boolean>
    abstract val isNewsletterToggleVisible: Observable<Boolean>
    abstract val emailHintText: Observable<TextRef>
    /**
     * The Optional streams may emit an empty value as well as a text.
     */
    abstract val ageConfirming: Observable<Optional<TextRef>>
    abstract val firstNameValidationError: Observable<Optional<TextRef>>
    abstract val lastNameValidationError: Observable<Optional<TextRef>>
    abstract val emailValidationError: Observable<Optional<TextRef>>
    abstract val actionShowError: Observable<TextRef>
    abstract val actionSignUpComplete: Observable<Unit>
    abstract val actionShowUrl: Observable<String>
    /**
     * These setters take the raw field input as typed.
     */
    abstract fun setFirstName(input: String)
    abstract fun setLastName(input: String)
    abstract fun setEmailAddress(input: String)
    abstract fun setReceiptsRequested(accepted: Boolean)
    abstract fun setMinimumAgeConfirmation(confirmed: Boolean)
    abstract fun setNewsletterRequested(accepted: Boolean)
    abstract fun setTosAccepted(accepted: Boolean)
    abstract fun termsClicked()
    abstract fun privacyLinkClicked()
    abstract fun imprintClicked()
    abstract fun signUpClicked()
}
