/*
 * Dagger module that binds the default logo lookup to its interface.
 */
package com.dormeria.ui.screens.main.actions

import dagger.Binds

@dagger.Module
abstract class GetLogoForProductActionModule {
    @Binds
    abstract fun bindAction(action: DefaultGetLogoForProductAction): GetLogoForProductAction
}
