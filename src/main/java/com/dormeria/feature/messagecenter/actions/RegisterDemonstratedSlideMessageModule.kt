/*
 * Dagger module making injection of RegisterDemonstratedSlideMessageAction supply
 * DefaultRegisterDemonstratedSlideMessageAction, built through its @Inject constructor.
 */
package com.dormeria.feature.messagecenter.actions

import dagger.Binds
import dagger.Module

@Module
public abstract class RegisterDemonstratedSlideMessageModule {

    @Binds
    public abstract fun bind(impl: DefaultRegisterDemonstratedSlideMessageAction): RegisterDemonstratedSlideMessageAction
}
