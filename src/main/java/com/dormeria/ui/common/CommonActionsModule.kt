/*
 * Dagger module that pulls in the phone-verification action binding for injection.
 */
package com.dormeria.ui.common

import com.dormeria.ui.common.actions.RequestPhoneVerificationCodeAction
import dagger.Module

@Module(includes = [RequestPhoneVerificationCodeAction.Binder::class])
class CommonActionsModule
