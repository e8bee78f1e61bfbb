/*
 * Collects the privacy screen's delegates into a Set<PrimeRegistrar<State>> through Dagger
 * multibinding, so whoever injects that set receives all seven. Each @IntoSet method adds one
 * delegate. Adding a delegate means adding another @Binds @IntoSet method here.
 */
package com.dormeria.feature.user.privacy.dagger

import com.dormeria.feature.user.privacy.delegates.MarketingDelegate
import com.dormeria.feature.user.privacy.delegates.NavigationDelegate
import com.dormeria.feature.user.privacy.delegates.NewsletterDelegate
import com.dormeria.feature.user.privacy.delegates.ObservePrivacyDataDelegate
import com.dormeria.feature.user.privacy.delegates.ReceiptDelegate
import com.dormeria.feature.user.privacy.delegates.SendSignalDelegate
import com.dormeria.feature.user.privacy.delegates.TrackingDelegate
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.lib.knot.PrimeRegistrar

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal interface DelegatesModule {

    /**
     * Method names differ from the class names, as with loadInitialDataDelegate for
     * ObservePrivacyDataDelegate. Dagger ignores these names; the parameter type decides what is
     * added.
     */
    @Binds
    @IntoSet
    fun loadInitialDataDelegate(
        delegate: ObservePrivacyDataDelegate
    ): PrimeRegistrar<State>

    @Binds
    @IntoSet
    fun marketingDelegate(
        delegate: MarketingDelegate
    ): PrimeRegistrar<State>

    @Binds
    @IntoSet
    fun navigationDelegate(
        delegate: NavigationDelegate
    ): PrimeRegistrar<State>

    @Binds
    @IntoSet
    fun newsletterDelegate(
        delegate: NewsletterDelegate
    ): PrimeRegistrar<State>

    @Binds
    @IntoSet
    fun receiptDelegate(
        delegate: ReceiptDelegate
    ): PrimeRegistrar<State>

    @Binds
    @IntoSet
    fun showDialogDelegate(
        delegate: SendSignalDelegate
    ): PrimeRegistrar<State>

    @Binds
    @IntoSet
    fun trackingDelegate(
        delegate: TrackingDelegate
    ): PrimeRegistrar<State>
}
