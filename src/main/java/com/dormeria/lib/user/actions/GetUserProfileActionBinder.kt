/*
 * Dagger module that binds DefaultGetUserProfileAction as the GetUserProfileAction implementation.
 */
package com.dormeria.lib.user.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetUserProfileActionBinder {

    @Binds
    abstract fun bind(implementation: DefaultGetUserProfileAction): GetUserProfileAction
}
