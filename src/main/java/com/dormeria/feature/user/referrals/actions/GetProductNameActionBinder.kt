/*
 * Dagger module binding DefaultGetProductNameAction to the GetProductNameAction interface for
 * injection.
 */
package com.dormeria.feature.user.referrals.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetProductNameActionBinder {
    @Binds
    abstract fun bind(implementation: DefaultGetProductNameAction): GetProductNameAction
}
