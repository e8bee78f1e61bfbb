/*
 * Dagger module that supplies CreditCardListActions for the card list. It also pulls in the view
 * model module and the LogPay module. The actions are built from the stream and remove payment
 * method actions.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.domain.payment.actions.RemovePaymentMethodAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.feature.payment.logpay.LogPayModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [CreditCardListViewModelModule::class, LogPayModule::class])
class CreditCardListModule {
    /**
     * Singleton makes the component reuse one instance. JvmName fixes the JVM name of this
     * internal method, which Kotlin would otherwise mangle.
     */
    @Provides
    @Singleton
    @JvmName("providesCreditCardListActions\$app_postautoRelease")
    internal fun providesCreditCardListActions(
        streamPaymentMethodsAction: StreamPaymentMethodsAction,
        removePaymentMethodAction: RemovePaymentMethodAction
    ): CreditCardListActions = DefaultCreditCardListActions(
        streamPaymentMethodsAction,
        removePaymentMethodAction
    )
}
