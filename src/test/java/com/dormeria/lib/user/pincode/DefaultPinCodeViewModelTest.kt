/*
 * Feeds the pin code view model three inputs, then checks which of them reach the authenticate
 * action and what the view model emits. The fake action records every pin it receives and succeeds
 * only for 123456. The scheduler passed in is a TestScheduler that is never advanced.
 */
package com.dormeria.lib.user.pincode

import com.dormeria.lib.user.pincode.actions.AuthenticateAction
import com.dormeria.lib.user.pincode.actions.AuthenticateAction.AuthenticateResult
import com.dormeria.lib.user.pincode.actions.GetSupportEmailAddressAction
import com.dormeria.textref.TextRef
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test

/** The SMS code: only a complete code is checked; a wrong one shows the error and clears the field. */
class DefaultPinCodeViewModelTest {

    private val tried = mutableListOf<String>()
    private val wrongCode = TextRef.rawString("The code is wrong")
    private val authenticate = object : AuthenticateAction {
        override fun invoke(phone: String, pin: String): Single<AuthenticateResult> {
            tried += pin
            return Single.just(if (pin == "123456") AuthenticateResult.Success.AllClear else AuthenticateResult.UnknownError(wrongCode))
        }
    }
    private val supportEmail = object : GetSupportEmailAddressAction {
        override fun invoke() = Single.just<GetSupportEmailAddressAction.SupportResult>(
            GetSupportEmailAddressAction.SupportResult.Success("help@example.org")
        )
    }

    @Test
    fun wrongCodeShowsTheErrorAndClearsTheFieldAndTheRightOneCompletes() {
        val viewModel = DefaultPinCodeViewModel("+41790000000", authenticate, supportEmail, TestScheduler())
        val errors = viewModel.actionErrorMessage.test()
        val cleared = viewModel.actionClearPinCode.test()
        val completed = viewModel.actionAuthComplete.test()
        val controls = viewModel.controlsEnabled.test()

        // The five-digit code is incomplete and is never authenticated. The wrong six-digit code
        // emits the error and one clear, and the right code completes.
        viewModel.setPinCode("65432")
        viewModel.setPinCode("654321")
        viewModel.setPinCode("123456")

        assertEquals(listOf("654321", "123456"), tried)
        errors.assertValue(wrongCode)
        cleared.assertValueCount(1)
        completed.assertValueCount(1)
        // Controls start enabled, then turn off and on again around each of the two checks.
        controls.assertValues(true, false, true, false, true)
    }
}
