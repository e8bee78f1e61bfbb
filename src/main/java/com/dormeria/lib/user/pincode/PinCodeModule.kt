/*
 * Supplies the pin screen's Dagger graph with its runtime inputs: the phone number and an
 * AuthenticateAction chosen by the screen's Usage. Both values come in through the constructor, so
 * each module instance serves one phone number and one usage.
 */
package com.dormeria.lib.user.pincode

import com.dormeria.api.service.IokiService
import com.dormeria.lib.user.pincode.actions.AuthenticateAction
import com.dormeria.lib.user.pincode.actions.NewUserAuthenticateAction
import com.dormeria.lib.user.pincode.actions.RequestUserAuthenticationAction
import com.dormeria.lib.user.pincode.actions.UpdateUserAuthenticateAction
import com.dormeria.lifecycle.LoginNotifier
import com.dormeria.plugins.authorization.UserAuthRepository
import dagger.Module
import dagger.Provides

@Module
class PinCodeModule(
    private val phoneNumber: String,
    private val usage: PinCodeFragment.Usage
) {
    /**
     * Because this is an unqualified String binding, every plain String injected in this graph
     * resolves to this phone number.
     */
    @Provides fun providePhoneNumber(): String = phoneNumber

    @Provides fun provideAuthenticateAction(
        iokiService: IokiService,
        userAuthRepository: UserAuthRepository,
        requestUserAuthenticationAction: RequestUserAuthenticationAction,
        loginNotifier: LoginNotifier
    ): AuthenticateAction {
        // The when is used as an expression, so every Usage value must map to an implementation.
        // Phone number updates get a variant without the user repository or login notifier, while
        // registration gets all four dependencies.
        return when (usage) {
            PinCodeFragment.Usage.PHONENUMBER_UPDATE -> UpdateUserAuthenticateAction(
                iokiService = iokiService,
                requestUserAuthenticationAction = requestUserAuthenticationAction
            )
            PinCodeFragment.Usage.REGISTRATION -> NewUserAuthenticateAction(
                iokiService = iokiService,
                userAuthRepository = userAuthRepository,
                requestUserAuthenticationAction = requestUserAuthenticationAction,
                loginNotifier = loginNotifier
            )
        }
    }
}
