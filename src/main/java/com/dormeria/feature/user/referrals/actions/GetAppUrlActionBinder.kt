/*
 * Dagger module binding DefaultGetAppUrlAction as the implementation injected for GetAppUrlAction.
 */
package com.dormeria.feature.user.referrals.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetAppUrlActionBinder {
    @Binds
    abstract fun bind(implementation: DefaultGetAppUrlAction): GetAppUrlAction
}
