/*
 * Dagger module that supplies the phone number screen's dependencies. DefaultPhoneNumberActions is
 * built from the service and the verification-code action, and the view model receives those
 * actions together with the environment label qualified by @IokiEnvironment.
 */
package com.dormeria.feature.user.login.phonenumber

import com.dormeria.api.service.IokiService
import com.dormeria.dagger.IokiEnvironment
import com.dormeria.ui.common.actions.RequestPhoneVerificationCodeAction

import dagger.Module
import dagger.Provides

import se.gustavkarlsson.koptional.Optional

@Module
internal class PhoneNumberModule {

    @Provides
    fun providePhoneNumberActions(
        iokiService: IokiService,
        requestPhoneVerificationCodeAction: RequestPhoneVerificationCodeAction,
    ): PhoneNumberActions {
        return DefaultPhoneNumberActions(
            iokiService,
            requestPhoneVerificationCodeAction
        )
    }

    @Provides
    fun providePhoneNumberViewModel(
        @IokiEnvironment environmentText: Optional<String>,
        actions: PhoneNumberActions
    ): PhoneNumberViewModel {
        return PhoneNumberViewModel(
            environmentText,
            actions = actions,
        )
    }
}
