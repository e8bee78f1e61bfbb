/*
 * Binds SaveDefaultPassengerAction to its default implementation; @Reusable lets Dagger share an
 * instance without a strict scope.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
internal abstract class SaveDefaultPassengerActionModule {
    @Binds
    @Reusable
    abstract fun bind(
        implementation: DefaultSaveDefaultPassengerAction
    ): SaveDefaultPassengerAction
}
