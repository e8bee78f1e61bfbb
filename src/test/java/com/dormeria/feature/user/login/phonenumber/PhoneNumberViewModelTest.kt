/*
 * Drives the phone-number view model through a fake actions object that records each sent number
 * and answers Success for numbers starting with "+41" and Invalid for all others. The
 * enabled-flag, invalid-number and navigate-forward streams are subscribed before any input, so
 * their first emissions are kept.
 */
package com.dormeria.feature.user.login.phonenumber

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import se.gustavkarlsson.koptional.Absent

class PhoneNumberViewModelTest {

    private val sent = mutableListOf<String>()

    private val actions = object : PhoneNumberActions {
        override val initialData: Single<InitialDataResult> =
            Single.just(InitialDataResult.Success("https://tos", "https://privacy", "https://imprint"))

        override fun sendNumber(number: String, usDataTransfer: UsDataTransfer): Single<SendNumberResult> {
            sent += number
            return Single.just(if (number.startsWith("+41")) SendNumberResult.Success(number) else SendNumberResult.Invalid)
        }
    }

    @Test
    fun `a number is sent from four characters on and every invalid number is reported`() {
        val viewModel = PhoneNumberViewModel(Absent, actions)
        val sendEnabled = viewModel.isSendNumberButtonEnabled.test()
        val invalid = viewModel.actionInvalidNumber.test()
        val forward = viewModel.actionNavigateForward.test()

        viewModel.onNumberChanged("123")
        // Three characters leave sending disabled. The padded input reaches the actions as "1234",
        // which is four characters and enables it, as the first two enabled values show.
        viewModel.onNumberChanged(" 1234 ")
        viewModel.onSendNumberClicked(UsDataTransfer.NOT_ASKED)
        // Both clicks send "1234" and each Invalid answer is reported, so there are two invalid
        // events and no navigation until the "+41" number.
        viewModel.onSendNumberClicked(UsDataTransfer.NOT_ASKED)
        viewModel.onNumberChanged("+41791234567")
        viewModel.onSendNumberClicked(UsDataTransfer.APPROVED)

        assertEquals(listOf(false, true), sendEnabled.values().take(2))
        assertEquals(listOf("1234", "1234", "+41791234567"), sent)
        assertEquals(2, invalid.valueCount())
        forward.assertValue("+41791234567")
    }
}
