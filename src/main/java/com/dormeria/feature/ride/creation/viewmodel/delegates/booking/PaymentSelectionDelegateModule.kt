/*
 * Uses Dagger to bind DefaultPaymentSelectionDelegate as the PaymentSelectionDelegate. Through set
 * multibinding, it also adds the same implementation as one entry of the injected
 * Set<PrimeRegistrar<State>>.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class PaymentSelectionDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultPaymentSelectionDelegate): PaymentSelectionDelegate

    @Binds
    @IntoSet
    abstract fun primeRegistrar(delegate: DefaultPaymentSelectionDelegate): PrimeRegistrar<State>
}
