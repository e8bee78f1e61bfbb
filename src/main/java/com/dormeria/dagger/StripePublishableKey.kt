package com.dormeria.dagger

import javax.inject.Qualifier

/**
 * A qualifier annotation for the api key used for Stripe.
 */
@Qualifier
internal annotation class StripePublishableKey
