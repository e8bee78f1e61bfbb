/*
 * Dagger binding that supplies DefaultMissingEmailViewModel wherever MissingEmailViewModel is
 * injected.
 */
package com.dormeria.feature.user.missing.email

import dagger.Binds
import dagger.Module

@Module
internal abstract class MissingEmailModule {

    @Binds
    abstract fun bindsMissingEmailViewModel(
        viewModel: DefaultMissingEmailViewModel,
    ): MissingEmailViewModel
}
