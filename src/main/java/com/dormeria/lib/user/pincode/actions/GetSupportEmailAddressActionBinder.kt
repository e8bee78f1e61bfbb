/*
 * Dagger module that supplies DefaultGetSupportEmailAddressAction wherever
 * GetSupportEmailAddressAction is injected.
 */
package com.dormeria.lib.user.pincode.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetSupportEmailAddressActionBinder {
    @Binds abstract fun bind(implementation: DefaultGetSupportEmailAddressAction): GetSupportEmailAddressAction
}
