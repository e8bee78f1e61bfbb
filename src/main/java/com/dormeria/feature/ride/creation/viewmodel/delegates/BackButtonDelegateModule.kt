/*
 * Binds DefaultBackButtonDelegate as the visibility, click and navigate-back delegate, so all
 * three interfaces resolve to one implementation class. It also adds that class to the State prime
 * registrar set.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class BackButtonDelegateModule {

    @Binds
    abstract fun bindVisibilityDelegate(
        implementation: DefaultBackButtonDelegate
    ): BackButtonVisibilityDelegate

    @Binds
    abstract fun bindClickDelegate(
        implementation: DefaultBackButtonDelegate
    ): BackButtonClickDelegate

    @Binds
    abstract fun bindNavigateDelegate(
        implementation: DefaultBackButtonDelegate
    ): NavigateBackDelegate

    /**
     * Without this set entry, RideCreationViewModelHolder never registers the back button prime on
     * the knot.
     */
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(
        implementation: DefaultBackButtonDelegate
    ): PrimeRegistrar<State>
}
