/*
 * Dagger module that binds SepaListActions to DefaultSepaListActions, passing in the remove,
 * stream and format payment-method actions plus the user profile and bootstrap repositories.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.actions.RemovePaymentMethodAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Including SepaListViewModelModule means any component that installs this module also gets the
 * view-model map entry.
 */
@Module(includes = [SepaListViewModelModule::class])
class SepaListModule {
    /**
     * Singleton scope gives one actions instance per component, shared by every injection site.
     */
    @Provides @Singleton
    fun providesSepaListActions(
        removePaymentMethodAction: RemovePaymentMethodAction,
        streamPaymentMethodsAction: StreamPaymentMethodsAction,
        formatPaymentMethodAction: FormatPaymentMethodAction,
        userProfileRepository: UserProfileRepository,
        bootstrapRepository: BootstrapRepository
    ): SepaListActions =
        DefaultSepaListActions(
            removePaymentMethodAction,
            streamPaymentMethodsAction,
            formatPaymentMethodAction,
            userProfileRepository,
            bootstrapRepository
        )
}
