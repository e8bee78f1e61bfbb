/*
 * Checks how the drawer's initial-data action turns the provider's feature flags and the payment
 * menu into the drawer's enabled items. Each load builds a bootstrap with one product and stubs
 * every dependency with a source that emits at once. It then runs the action and takes its first
 * emission, which must be a Success. The two tests differ only in the features and payment menu
 * that load receives.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiProvider
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfile
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.ZoneId
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import se.gustavkarlsson.koptional.optionalOf

class DefaultLoadNavigationDrawerInitialDataActionTest {

    /**
     * A minimal product with no area, announcement or avatar. The same instance serves as both the
     * only product and the selected one.
     */
    private val product = ApiProduct(
        id = "product", version = 1, name = "Bern", description = null, timezone = ZoneId.of("Europe/Zurich"),
        area = null, boundingBox = null,
        rideOptions = ApiRideOptions(
            ApiRideOptions.Passenger(emptyList(), false, false, false, false, false, false), false, 0, 0, null
        ),
        prebookable = false, adHocBookable = true, supportsPrebookingUiAssistance = false,
        requiresFixedStation = false, fixedStations = emptyList(), announcement = null, tipping = null,
        supportsUpdatingPassengersOnRide = false, cancellationStatements = null,
        supportsPassengerCancellationReason = false, rideRatingCriteria = emptyList(), avatar = null,
    )

    /**
     * Only payment, promo codes and referrals can be switched on; every other flag stays off.
     * Referrals is an object carrying an invite text when switched on, and null otherwise.
     */
    private fun features(payment: Boolean, promoCodes: Boolean, referrals: Boolean) = ApiProvider.Features(
        paymentEnabled = payment, serviceCreditsEnabled = false, concessionaryFaresEnabled = false,
        personalDiscountsEnabled = false, promoCodesEnabled = promoCodes, analyticsTracking = false,
        userEmailRequired = false, marketingAutomation = false,
        referrals = if (referrals) ApiProvider.Features.Referrals("Invite a friend") else null,
        minimumAgeConfirmation = null, failedPaymentHandling = false, newsletterEnabled = false,
        receiptsEnabled = false, supportsApplyForConcessionaryFare = false,
    )

    /** The drawer data the action loads for a provider with [features] and the payment menu [menu]. */
    private fun load(
        features: ApiProvider.Features,
        menu: GetPaymentMenuItemsAction.Result,
    ): LoadNavigationDrawerInitialDataAction.Result.Success {
        // The bootstrap supplies the provider's features and the client's imprint URL. The Success
        // result is checked against both.
        val bootstrap = ApiBootstrap(
            provider = ApiProvider(
                "Provider", ApiProvider.PaymentServiceProvider.NONE, emptySet(), emptySet(), emptySet(), emptySet(),
                null, null, null, null, features, null,
            ),
            products = listOf(product),
            client = ApiClientInfo(
                "https://dist", "https://terms", "https://privacy", "https://imprint", null, null, null, null,
                null, 46.95, 7.44, 12f,
            ),
            ridesWithFailedPayments = emptyList(),
        )
        val action = DefaultLoadNavigationDrawerInitialDataAction(
            getAllProductsAction = object : GetAllProductsAction {
                override fun invoke() = Single.just<GetAllProductsAction.Result>(GetAllProductsAction.Result.Success(listOf(product)))
            },
            getSelectedProductAction = object : GetSelectedProductAction {
                override fun invoke() = Observable.just<GetSelectedProductAction.Result>(GetSelectedProductAction.Result.Success(product))
            },
            bootstrapRepository = object : BootstrapRepository {
                override fun getBootstrap() = Single.just(bootstrap)
            },
            userProfileRepository = object : UserProfileRepository {
                // The profile has only a first name, which is why the first test expects the name
                // pair's second part to be empty.
                override val userProfile = Observable.just(optionalOf(UserProfile(id = "user", phoneNumber = "+41790000000", firstName = "Ada")))
            },
            getPaymentMenuItemsAction = object : GetPaymentMenuItemsAction {
                override fun invoke() = Single.just(menu)
            },
            streamMarketingMessagesAction = object : StreamMarketingMessagesAction {
                override fun invoke() = flowOf(StreamMarketingMessagesAction.Inbox.Disabled)
            },
            retryDelayScheduler = Schedulers.trampoline(),
        )
        // blockingFirst returns the first emission. If it is a Failure, the cast throws and fails
        // the test.
        return action().blockingFirst() as LoadNavigationDrawerInitialDataAction.Result.Success
    }

    /**
     * All six menu entries are null, so the menu itself gives no reason to enable anything.
     */
    private val emptyMenu = GetPaymentMenuItemsAction.Result.Success(null, null, null, null, null, null)

    @Test
    fun theProviderFeaturesEnableTheDrawerItems() {
        // "all" and "none" differ only in their feature flags, so the three enabled items must
        // follow those flags one to one.
        val all = load(features(payment = true, promoCodes = true, referrals = true), emptyMenu)
        val none = load(features(payment = false, promoCodes = false, referrals = false), emptyMenu)

        assertEquals(Triple(true, true, true), all.features.run { Triple(paymentOptionEnabled, promoCodesEnabled, referralsEnabled) })
        assertEquals(Triple(false, false, false), none.features.run { Triple(paymentOptionEnabled, promoCodesEnabled, referralsEnabled) })
        assertEquals("Ada" to "", all.usersName)
        assertEquals("https://imprint", all.imprintUrl)
    }

    @Test
    fun paymentItemShowsForAPaymentMenuEntryEvenWithoutRidePayment() {
        // Only the passes entry is set while ride payment is switched off. paymentOptionEnabled
        // must still be true, so a menu entry on its own enables the payment item.
        val passes = emptyMenu.copy(passesItem = GetPaymentMenuItemsAction.PassesItem(null))

        assertEquals(true, load(features(payment = false, promoCodes = false, referrals = false), passes).features.paymentOptionEnabled)
    }
}
