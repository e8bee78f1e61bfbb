/*
 * Supplies the LogPay actions to the component graph. Country lookup needs no dependencies. Form
 * submission and URL retrieval wrap IokiService. Initial-data loading and the account check both
 * reuse GetUserProfileAction, and initial-data loading also receives the country action built in
 * this module.
 */
package com.dormeria.feature.payment.logpay

import com.dormeria.api.service.IokiService
import com.dormeria.feature.payment.logpay.actions.DefaultGetCountriesAction
import com.dormeria.feature.payment.logpay.actions.DefaultGetLogPayUrlAction
import com.dormeria.feature.payment.logpay.actions.DefaultLoadInitialDataAction
import com.dormeria.feature.payment.logpay.actions.DefaultSubmitFormAction
import com.dormeria.feature.payment.logpay.actions.DefaultUserHasLogPayAccountAction
import com.dormeria.feature.payment.logpay.actions.GetCountriesAction
import com.dormeria.feature.payment.logpay.actions.GetLogPayUrlAction
import com.dormeria.feature.payment.logpay.actions.LoadInitialDataAction
import com.dormeria.feature.payment.logpay.actions.SubmitFormAction
import com.dormeria.feature.payment.logpay.actions.UserHasLogPayAccountAction
import com.dormeria.lib.user.actions.GetUserProfileAction
import dagger.Module
import dagger.Provides

@Module
internal class LogPayModule {

    /**
     * None of these providers is scoped, so each injection point receives a newly built action.
     */
    @Provides
    @JvmName("provideGetCountriesAction\$feature_payment_logpay_release")
    internal fun provideGetCountriesAction(): GetCountriesAction {
        return DefaultGetCountriesAction()
    }

    @Provides
    @JvmName("provideSubmitFormAction\$feature_payment_logpay_release")
    internal fun provideSubmitFormAction(
        iokiService: IokiService,
    ): SubmitFormAction {
        return DefaultSubmitFormAction(
            iokiService = iokiService,
        )
    }

    /**
     * The GetCountriesAction here comes from provideGetCountriesAction above, so this action is
     * built on DefaultGetCountriesAction and the bound user-profile action.
     */
    @Provides
    @JvmName("provideLoadInitialDataAction\$feature_payment_logpay_release")
    internal fun provideLoadInitialDataAction(
        getCountriesAction: GetCountriesAction,
        getUserProfileAction: GetUserProfileAction,
    ): LoadInitialDataAction {
        return DefaultLoadInitialDataAction(
            getCountriesAction = getCountriesAction,
            getUserProfileAction = getUserProfileAction,
        )
    }

    /**
     * GetUserProfileAction is bound by GetUserProfileActionBinder, which the component lists among
     * its modules.
     */
    @Provides
    @JvmName("provideUserHasLogPayAccountAction\$feature_payment_logpay_release")
    internal fun provideUserHasLogPayAccountAction(
        getUserProfileAction: GetUserProfileAction,
    ): UserHasLogPayAccountAction {
        return DefaultUserHasLogPayAccountAction(getUserProfileAction)
    }

    /**
     * Like provideSubmitFormAction, this depends on IokiService, which this module does not
     * provide, so it must come from elsewhere in the component's graph.
     */
    @Provides
    @JvmName("provideGetLogPayUrlAction\$feature_payment_logpay_release")
    internal fun provideGetLogPayUrlAction(
        iokiService: IokiService,
    ): GetLogPayUrlAction {
        return DefaultGetLogPayUrlAction(
            iokiService = iokiService,
        )
    }
}
