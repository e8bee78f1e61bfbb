/*
 * A Dagger module that supplies AddSepaActions as DefaultAddSepaActions. It passes through the
 * payment-method action, the profile and bootstrap repositories, the API service and the Stripe
 * adapter.
 */
package com.dormeria.feature.payment.stripe.addsepa

import com.dormeria.api.service.IokiService
import com.dormeria.domain.payment.actions.AddStripePaymentMethodAction
import com.dormeria.lib.stripe.StripeAdapter
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import dagger.Module
import dagger.Provides

/**
 * Including the view model module means that installing this module also binds AddSepaViewModel,
 * so consumers need to include only this one.
 */
@Module(
    includes = [
      AddSepaViewModelModule::class
    ]
)
internal class AddSepaModule {

  @Provides
  fun providesAddSepaActions(
    addStripePaymentMethodAction: AddStripePaymentMethodAction,
    userProfileRepository: UserProfileRepository,
    bootstrapRepository: BootstrapRepository,
    iokiService: IokiService,
    stripeAdapter: StripeAdapter
  ): AddSepaActions {
    return DefaultAddSepaActions(
        addStripePaymentMethodAction = addStripePaymentMethodAction,
        userProfileRepository = userProfileRepository,
        bootstrapRepository = bootstrapRepository,
        iokiService = iokiService,
        stripeAdapter = stripeAdapter
    )
  }
}
