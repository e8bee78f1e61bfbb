package com.dormeria.api.models

/**
 * This is true when any one of the four consent-related flags is set.
 */
@Suppress("BooleanPropertyNaming")
val ApiProvider.Features.permissionCenterEnabled: Boolean
  get() = analyticsTracking ||
      marketingAutomation ||
      newsletterEnabled ||
      receiptsEnabled

/**
 * Set union collapses duplicates. A type offered for both rides and tips appears once.
 */
val ApiProvider.allPaymentMethodTypes: Set<ApiPaymentMethodType>
  get() = ridePaymentMethodTypes + serviceCreditPaymentMethodTypes +
      personalDiscountPaymentMethodTypes + tipPaymentMethodTypes
