/*
 * Dagger module supplying DefaultUpdateSelectedProductAction wherever UpdateSelectedProductAction
 * is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class UpdateSelectedProductActionModule {

    @Binds
    abstract fun bindAction(action: DefaultUpdateSelectedProductAction): UpdateSelectedProductAction
}
