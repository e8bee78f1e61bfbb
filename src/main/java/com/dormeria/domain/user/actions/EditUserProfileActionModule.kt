/*
 * Dagger module that supplies DefaultEditUserProfileAction wherever an EditUserProfileAction is
 * injected.
 */
package com.dormeria.domain.user.actions

import dagger.Binds
import dagger.Module

@Module
abstract class EditUserProfileActionModule {
    @Binds
    abstract fun bindEditUserProfileAction(
        action: DefaultEditUserProfileAction
    ): EditUserProfileAction
}
