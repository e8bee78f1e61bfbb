/*
 * Dagger binding that supplies DefaultUserHasMissingEmailAction wherever UserHasMissingEmailAction
 * is injected.
 */
package com.dormeria.feature.user.missing.email

import dagger.Binds
import dagger.Module

@Module
internal abstract class UserHasMissingEmailActionModule {

    @Binds
    internal abstract fun bindAction(
        action: DefaultUserHasMissingEmailAction,
    ): UserHasMissingEmailAction
}
