/*
 * Builds the drawer's data by combining four sources with combineLatest: the profile name, the
 * selected product, one provider load that zips the bootstrap, the products and the payment menu,
 * and the marketing inbox flow. Nothing is emitted until every source has emitted once, after
 * which any source's emission re-emits the whole result. Product errors are thrown as
 * RetryException so they fail the stream like any other error, which then emits Failure and
 * resubscribes to all four sources after a delay, loading the bootstrap and products again.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiProduct
import com.dormeria.dagger.Computation
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction
import com.dormeria.utils.extensions.mapPresent
import com.dormeria.utils.rx.fibonacciSequence
import com.dormeria.utils.rx.observableDelays
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.rx2.asObservable

/**
 * Combines the user's name, the selected product, the products, the provider features and the
 * inbox into the drawer data, and emits again whenever one of them changes. A failed load emits
 * Failure and is retried with growing delays of at most MAX_DELAY_IN_SECONDS.
 */
class DefaultLoadNavigationDrawerInitialDataAction @Inject internal constructor(
    private val getAllProductsAction: GetAllProductsAction,
    private val getSelectedProductAction: GetSelectedProductAction,
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository,
    private val getPaymentMenuItemsAction: GetPaymentMenuItemsAction,
    private val streamMarketingMessagesAction: StreamMarketingMessagesAction,
    @Computation private val retryDelayScheduler: Scheduler
) : LoadNavigationDrawerInitialDataAction {

    /**
     * A missing first or last name becomes an empty string, and the pair is deduplicated so
     * profile updates that keep the name do not re-emit the combined result.
     */
    override fun invoke(): Observable<LoadNavigationDrawerInitialDataAction.Result> =
        Observables.combineLatest(
            userProfileRepository.userProfile.mapPresent()
                .map { (it.firstName ?: "") to (it.lastName ?: "") }
                .distinctUntilChanged(),
            getSelectedProductAction().map { result ->
                when (result) {
                    is GetSelectedProductAction.Result.Success -> result.product
                    // Throwing inside map errors the whole combined stream, which reaches
                    // onErrorResumeNext below.
                    GetSelectedProductAction.Result.Error -> throw RetryException
                }
            },
            loadProviderData().toObservable(),
            streamMarketingMessagesAction().asObservable()
        ) { usersName, selectedProduct, (bootstrap, products, paymentMenuAvailable), inbox ->
            val features = bootstrap.provider.features
            // The payment item shows if the provider enables payments or the menu holds any item;
            // referrals show whenever features carry any referrals entry. The cast widens Success
            // to Result for combineLatest's type.
            LoadNavigationDrawerInitialDataAction.Result.Success(
                usersName = usersName,
                features = NavigationDrawerFeatures(
                    inbox = inbox,
                    paymentOptionEnabled = bootstrap.provider.paymentOptionEnabled || paymentMenuAvailable,
                    promoCodesEnabled = features.promoCodesEnabled,
                    referralsEnabled = features.referrals != null
                ),
                selectedProduct = selectedProduct,
                products = products,
                imprintUrl = bootstrap.client.imprintUrl
            ) as LoadNavigationDrawerInitialDataAction.Result
        }
            .onErrorResumeNext { error: Throwable ->
                logWarn(error)
                // Failure is emitted first and then the same error is raised again so retryWhen
                // sees it; a bare just would complete and no retry would follow. Each retry waits
                // for the next value of fibonacciSequence(MAX_DELAY_IN_SECONDS) after its first is
                // dropped, in seconds on retryDelayScheduler.
                Observable.just<LoadNavigationDrawerInitialDataAction.Result>(
                    LoadNavigationDrawerInitialDataAction.Result.Failure
                ).concatWith(Observable.error(error))
            }
            .retryWhen { errors ->
                observableDelays(
                    errors,
                    fibonacciSequence(MAX_DELAY_IN_SECONDS).drop(1),
                    TimeUnit.SECONDS,
                    retryDelayScheduler
                )
            }

    /**
     * The bootstrap, the products, and whether the payment menu holds any item. A failed product
     * load fails the whole load, a failed payment menu counts as an empty one.
     */
    private fun loadProviderData(): Single<Triple<ApiBootstrap, List<ApiProduct>, Boolean>> =
        Singles.zip(
            bootstrapRepository.getBootstrap(),
            getAllProductsAction(),
            getPaymentMenuItemsAction()
        ) { bootstrap, productsResult, paymentMenuResult ->
            val products = when (productsResult) {
                is GetAllProductsAction.Result.Success -> productsResult.products
                // Thrown inside zip's function, this fails the Single and therefore the combined
                // stream.
                GetAllProductsAction.Result.Error -> throw RetryException
            }
            // Example: a Success whose only non-null entry is paypalItem gives true; an error
            // result, or a Success with all six entries null, gives false.
            val paymentMenuAvailable = paymentMenuResult is GetPaymentMenuItemsAction.Result.Success &&
                listOf(
                    paymentMenuResult.sepaItem,
                    paymentMenuResult.cardsItem,
                    paymentMenuResult.passesItem,
                    paymentMenuResult.creditItem,
                    paymentMenuResult.paypalItem,
                    paymentMenuResult.logPayAccount
                ).any { it != null }
            // The combiner above destructures these three in exactly this order.
            Triple(bootstrap, products, paymentMenuAvailable)
        }
}
