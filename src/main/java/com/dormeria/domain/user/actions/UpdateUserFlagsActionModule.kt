/*
 * Dagger module that binds DefaultUpdateUserFlagsAction as the UpdateUserFlagsAction
 * implementation.
 */
package com.dormeria.domain.user.actions

import dagger.Binds
import dagger.Module

@Module
abstract class UpdateUserFlagsActionModule {
    @Binds
    abstract fun bindAction(action: DefaultUpdateUserFlagsAction): UpdateUserFlagsAction
}
