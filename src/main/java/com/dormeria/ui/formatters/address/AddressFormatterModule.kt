/*
 * Binds AddressFormatter to one shared AddressFormatterImpl in the Dagger graph's singleton scope.
 */
package com.dormeria.ui.formatters.address

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AddressFormatterModule {

  @Singleton
  @Provides
  fun provideAddressFormatter(): AddressFormatter = AddressFormatterImpl()
}
