/*
 * Provides the libphonenumber formatter and a Countries built from the injected Context. Both are
 * unscoped, so each injection gets a fresh instance.
 */
package com.dormeria.ui.formatters.phonenumber

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class PhoneNumberFormattersModule {

    @Provides
    fun providePhoneNumberFormatter(): PhoneNumberFormatter =
        PhoneUtilPhoneNumberFormatter()

    @Provides
    @Suppress("UNUSED")
    fun provideCountries(context: Context): Countries =
        Countries(context)
}
