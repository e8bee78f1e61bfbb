/*
 * Contract for requesting a phone verification code, with its consent flag, result cases and
 * Dagger binding.
 */
package com.dormeria.ui.common.actions

import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface RequestPhoneVerificationCodeAction {
  operator fun invoke(
    phoneNumber: String,
    usDataTransfer: UsDataTransfer,
  ): Single<Result>

  enum class UsDataTransfer {
    APPROVED, NOT_ASKED;

    // Only APPROVED maps to true, and NOT_ASKED sends null, so no value here produces false.
    fun toApiValue(): Boolean? = when (this) {
      APPROVED -> true
      NOT_ASKED -> null
    }
  }

  sealed class Result {
    object PhoneNumberInvalid : Result()
    data class Success(val phoneNumber: String) : Result()
    object Error : Result()
    object Interrupted : Result()
  }

  /**
   * Binds the default implementation to this interface wherever the module is included.
   */
  @Module
  interface Binder {
    @Binds
    fun providesGetPhoneNumberVerificationCodeAction(
      action: DefaultRequestPhoneVerificationCodeAction
    ): RequestPhoneVerificationCodeAction
  }
}
