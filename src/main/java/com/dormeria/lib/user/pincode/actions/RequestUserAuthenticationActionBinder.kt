/*
 * Dagger module that supplies DefaultRequestUserAuthenticationAction wherever
 * RequestUserAuthenticationAction is injected.
 */
package com.dormeria.lib.user.pincode.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class RequestUserAuthenticationActionBinder {

    @Binds
    public abstract fun bind(implementation: DefaultRequestUserAuthenticationAction): RequestUserAuthenticationAction
}
