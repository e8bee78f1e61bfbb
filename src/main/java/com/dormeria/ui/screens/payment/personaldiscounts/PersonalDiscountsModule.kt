/*
 * Dagger module that supplies GetAvailablePersonalDiscountTypesAction as its default
 * implementation, built on the injected PersonalDiscountsProvider.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import dagger.Module
import dagger.Provides

@Module
class PersonalDiscountsModule {

    @Provides
    fun provideGetAvailablePersonalDiscountTypesAction(
        personalDiscountProvider: PersonalDiscountsProvider
    ): GetAvailablePersonalDiscountTypesAction {
        return DefaultGetAvailablePersonalDiscountTypesAction(personalDiscountProvider)
    }
}
