/*
 * Supplies NewTermsViewModel to NewTermsComponent, built from the service and user-flags action
 * that the component's dependencies provide.
 */
package com.dormeria.lib.termsofservice

import com.dormeria.api.service.IokiService
import com.dormeria.domain.user.actions.UpdateUserFlagsAction
import dagger.Module
import dagger.Provides

@Module
internal class NewTermsModule {

    @Provides
    fun providesNewTermsViewModel(
        iokiService: IokiService,
        updateUserFlagsAction: UpdateUserFlagsAction,
    ) = NewTermsViewModel(iokiService, updateUserFlagsAction)
}
