/*
 * Declares a completable tipping action and a Dagger module that provides
 * DefaultShowTippingDelegate for it.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.RideStatusScope
import dagger.Binds
import dagger.Module
import io.reactivex.Completable

interface ShowTippingDelegate {
    val actionShowTipping: Completable

    @Module
    interface Binders {
        /**
         * Being scoped, one implementation instance is shared within each RideStatusScope
         * component.
         */
        @Binds
        @RideStatusScope
        fun primeRegistrar(delegate: DefaultShowTippingDelegate): ShowTippingDelegate
    }
}
