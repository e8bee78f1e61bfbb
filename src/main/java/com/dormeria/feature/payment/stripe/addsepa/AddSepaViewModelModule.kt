/*
 * Binds DefaultAddSepaViewModel as the implementation injected wherever AddSepaViewModel is
 * requested.
 */
package com.dormeria.feature.payment.stripe.addsepa

import dagger.Binds
import dagger.Module

@Module
internal abstract class AddSepaViewModelModule {

  @Binds
  abstract fun addSepa(
    viewModel: DefaultAddSepaViewModel
  ): AddSepaViewModel
}
