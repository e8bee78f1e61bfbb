/*
 * Dagger module that adds DefaultAnnouncementsDelegate to the set of State prime registrars, which
 * RideCreationViewModelHolder registers on the shared knot.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class AnnouncementsDelegateModule {

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(
        implementation: DefaultAnnouncementsDelegate
    ): PrimeRegistrar<State>
}
