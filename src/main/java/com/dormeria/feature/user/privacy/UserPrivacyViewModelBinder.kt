/*
 * A Dagger module that supplies DefaultUserPrivacyViewModel wherever UserPrivacyViewModel is
 * injected.
 */
package com.dormeria.feature.user.privacy

import dagger.Binds
import dagger.Module

@Module
internal abstract class UserPrivacyViewModelBinder {
    @Binds
    abstract fun bind(impl: DefaultUserPrivacyViewModel): UserPrivacyViewModel
}
