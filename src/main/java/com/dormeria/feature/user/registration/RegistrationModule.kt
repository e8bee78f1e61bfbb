/*
 * Dagger bindings that map each registration interface to its Default implementation, so
 * RegistrationComponent can hand out these interfaces without knowing the concrete classes.
 */
package com.dormeria.feature.user.registration

import com.dormeria.feature.user.registration.actions.DefaultGetInitialRegistrationDataAction
import com.dormeria.feature.user.registration.actions.DefaultSignUpAction
import com.dormeria.feature.user.registration.actions.GetInitialRegistrationDataAction
import com.dormeria.feature.user.registration.actions.SignUpAction
import dagger.Binds
import dagger.Module

@Module
internal interface RegistrationModule {

    @Binds
    fun provideGetInitialRegistrationDataAction(
        impl: DefaultGetInitialRegistrationDataAction
    ): GetInitialRegistrationDataAction

    @Binds
    fun provideRegistrationViewModel(impl: DefaultRegistrationViewModel)
        : RegistrationViewModel

    @Binds
    fun provideSignUpAction(impl: DefaultSignUpAction)
        : SignUpAction
}
