/*
 * Builds the default registration view model with a fixed initial-data action and a sign-up
 * action. The initial data holds terms, privacy and imprint links, the emailRequired flag of each
 * case, no minimum age, and newsletter and receipts enabled. The sign-up action records each
 * request and answers Interrupted. Each model starts with names set and terms accepted, so a
 * missing e-mail is the only thing a sign-up click can fail on.
 */
package com.dormeria.feature.user.registration

import com.dormeria.feature.user.registration.actions.GetInitialRegistrationDataAction
import com.dormeria.feature.user.registration.actions.SignUpAction
import com.dormeria.textref.TextRef
import org.junit.Assert.assertEquals
import org.junit.Test
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Present

class RegistrationEmailTest {

    /**
     * The list is passed into both view models, so it collects the sign-up attempts of the whole
     * test.
     */
    private fun viewModel(emailRequired: Boolean, signUps: MutableList<SignUpAction.SignUpDetails>) =
        DefaultRegistrationViewModel(
            getInitialDataAction = object : GetInitialRegistrationDataAction {
                override fun invoke() = GetInitialRegistrationDataAction.RegistrationData(
                    "https://tos", "https://privacy", "https://imprint", emailRequired,
                    minimumAge = null, newsletterEnabled = true, receiptsEnabled = true
                )
            },
            signUpAction = object : SignUpAction {
                override suspend fun invoke(details: SignUpAction.SignUpDetails): SignUpAction.SignUpResult {
                    signUps += details
                    return SignUpAction.SignUpResult.Interrupted
                }
            }
        ).apply {
            setFirstName("Ada")
            setLastName("Lovelace")
            setTosAccepted(true)
        }

    @Test
    fun `an e-mail is needed when the provider requires one or a newsletter is asked for`() {
        // The expected error wraps the "email required" string resource in Present; Absent is what
        // the stream emits when there is no error.
        val missing = Present(TextRef.stringRes(R.string.profile_email_required))
        val signUps = mutableListOf<SignUpAction.SignUpDetails>()

        val required = viewModel(emailRequired = true, signUps)
        val requiredErrors = required.emailValidationError.test()
        required.signUpClicked()
        // last() takes the newest emission, which is the one the click produced.
        assertEquals(missing, requiredErrors.values().last())

        val newsletter = viewModel(emailRequired = false, signUps)
        val newsletterErrors = newsletter.emailValidationError.test()
        newsletter.setNewsletterRequested(true)
        newsletter.signUpClicked()
        assertEquals(missing, newsletterErrors.values().last())
        // Neither blocked click reached the sign-up action.
        assertEquals(emptyList<SignUpAction.SignUpDetails>(), signUps)

        // With the newsletter off and no e-mail required, the same empty e-mail passes: the error
        // becomes Absent and exactly one request is recorded.
        newsletter.setNewsletterRequested(false)
        newsletter.signUpClicked()
        assertEquals(Absent, newsletterErrors.values().last())
        assertEquals(1, signUps.size)
    }
}
