/*
 * Dagger module binding ShouldDemonstrateSlideMessageAction to its default implementation, which
 * also needs DemonstrateSlideRepository available.
 */
package com.dormeria.feature.messagecenter.actions

import dagger.Binds
import dagger.Module

@Module
public abstract class ShouldDemonstrateSlideMessageModule {

    @Binds
    public abstract fun bind(impl: DefaultShouldDemonstrateSlideMessageAction): ShouldDemonstrateSlideMessageAction
}
