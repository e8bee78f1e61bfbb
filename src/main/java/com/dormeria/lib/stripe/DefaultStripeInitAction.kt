/*
 * Sets up Stripe's payment configuration once for each instance, using the publishable key and the
 * account id from the bootstrap data.
 */
package com.dormeria.lib.stripe

import android.content.Context
import com.dormeria.dagger.StripePublishableKey
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.stripe.android.PaymentConfiguration
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DefaultStripeInitAction @Inject constructor(
    private val context: Context,
    @StripePublishableKey private val stripePublishableKey: String,
    private val bootstrapRepository: BootstrapRepository
) : StripeInitAction {

  @Volatile
  private var initialized = false
  private val mutex = Mutex()

  override suspend fun invoke() {
    mutex.withLock {
      // The flag is checked inside the lock, so concurrent callers wait for the first setup and
      // then return. If loading the bootstrap throws, the flag stays false and a later call tries
      // again.
      if (initialized) return
      val bootstrap = bootstrapRepository.getBootstrap().await()
      PaymentConfiguration.init(
          context,
          stripePublishableKey,
          bootstrap.provider.stripeAccountId
      )
      initialized = true
    }
  }
}
