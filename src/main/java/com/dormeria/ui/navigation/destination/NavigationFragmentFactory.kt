/*
 * Turns a navigation Destination into the Fragment that shows it, and is bound as the app's
 * FragmentFactory through the Dagger Binder module. create wraps the private toFragment mapping
 * and logs any failure at error level before rethrowing it. toFragment is one exhaustive when
 * expression. Object destinations are matched by equality and get a new fragment with no
 * arguments. Destinations that carry data are matched by type and pass their properties to the
 * fragment's factory function.
 */
package com.dormeria.ui.navigation.destination

import androidx.fragment.app.Fragment
import com.dormeria.feature.failedpayment.primer.createFailedPaymentPrimingFragment
import com.dormeria.feature.help.support.SupportFragment
import com.dormeria.feature.messagecenter.ui.createMessageCenterFragment
import com.dormeria.feature.payment.logpay.account.createManageLogPayAccountFragment
import com.dormeria.feature.payment.logpay.addpaymentmethod.createAddLogPayCreditCardFragment
import com.dormeria.feature.payment.logpay.addpaymentmethod.createAddLogPaySepaFragment
import com.dormeria.feature.payment.stripe.addcard.createAddStripeCreditCardFragment
import com.dormeria.feature.payment.stripe.addsepa.createAddStripeSepaFragment
import com.dormeria.feature.promo.personaldiscount.PersonalDiscountPromoFragment
import com.dormeria.feature.ride.creation.fragment.createRideCreationFragment
import com.dormeria.feature.ride.creation.fragment.openBookingInRideCreationFragment
import com.dormeria.feature.user.login.phonenumber.PhoneNumberFragment
import com.dormeria.feature.user.missing.email.createMissingEmailFragment
import com.dormeria.feature.user.referrals.ReferralsFragment
import com.dormeria.feature.user.registration.RegistrationFragment
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.destination.Destination.Bookings
import com.dormeria.lib.navigator.destination.Destination.Generic
import com.dormeria.lib.navigator.destination.Destination.Payment
import com.dormeria.lib.navigator.destination.Destination.Payment.CreditCards
import com.dormeria.lib.navigator.destination.Destination.Payment.LogPayAccount
import com.dormeria.lib.navigator.destination.Destination.Payment.Paypal
import com.dormeria.lib.navigator.destination.Destination.Payment.Sepa
import com.dormeria.lib.navigator.destination.Destination.Ride
import com.dormeria.lib.navigator.destination.Destination.User as UserDestination
import com.dormeria.lib.navigator.destination.FragmentFactory
import com.dormeria.lib.paypal.createAddPaypalPaymentMethodFragment
import com.dormeria.lib.product.picker.primer.ProductPickerPrimerFragment
import com.dormeria.lib.ticketing.TicketingFragment
import com.dormeria.lib.tracking.primer.TrackingPrimerFragment
import com.dormeria.marketing.action.createMessageCenterMessageFragment
import com.dormeria.marketing.primer.MarketingPrimerFragment
import com.dormeria.ui.screens.account.manage.ManageAccountFragment
import com.dormeria.ui.screens.bookings.BookingsFragment
import com.dormeria.ui.screens.onboarding.OnboardingFragment
import com.dormeria.ui.screens.payment.cards.CreditCardListFragment
import com.dormeria.ui.screens.payment.main.PaymentsFragment
import com.dormeria.ui.screens.payment.paypal.createPaypalListFragment
import com.dormeria.ui.screens.payment.sepas.SepaListFragment
import com.dormeria.ui.screens.permissions.PermissionRationaleFragment
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import com.dormeria.ui.screens.splash.SplashFragment
import dagger.Binds
import dagger.Module
import javax.inject.Inject

/**
 * Creates fragments from UI [destinations][Destination].
 */
class NavigationFragmentFactory @Inject constructor() : FragmentFactory {

    /**
     * Look up and instantiate a [Fragment] from a [destination].
     * @param destination The destination we want the fragment for.
     */
    override fun create(destination: Destination): Fragment =
        try {
            // Fragment construction for every destination runs inside this try, so a throw from
            // any factory function lands in the catch below.
            destination.toFragment()
        } catch (ex: Throwable) {
            // Checking the level first skips building the interpolated message, which calls the
            // destination's toString, when error logging is off.
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(tag = this, "Failed to create fragment from destination $destination", ex)
            }
            // Rethrowing keeps the failure visible to the caller, and the log is only a side
            // record; because Throwable is caught, Errors pass through here too.
            throw ex
        }

    /**
     * As an expression with no else branch, this when compiles only while it covers every
     * Destination subtype, so adding a destination requires a new branch here; branches are tried
     * top to bottom and the first match wins.
     */
    private fun Destination.toFragment(): Fragment = when (this) {
        // Object destinations are matched by equality, and each builds a new fragment through
        // newInstance without passing anything from the destination.
        Generic.Splash -> SplashFragment.newInstance()
        Generic.TrackingPrimer -> TrackingPrimerFragment.newInstance()
        Generic.PermissionRationale -> PermissionRationaleFragment.newInstance()
        Generic.Support -> SupportFragment.newInstance()
        Generic.ProductPickerPrimer -> ProductPickerPrimerFragment.newInstance()
        Generic.MarketingPrimer -> MarketingPrimerFragment.newInstance()
        // Some screens are built by top-level create functions from their feature packages instead
        // of a newInstance method; the result is still a Fragment.
        Generic.FailedPaymentPrimer -> createFailedPaymentPrimingFragment()
        Generic.MissingEmail -> createMissingEmailFragment()
        UserDestination.Account -> ManageAccountFragment.newInstance()
        UserDestination.Authentication -> PhoneNumberFragment.newInstance()
        UserDestination.Discounts -> PersonalDiscountPromoFragment.newInstance()
        // The bare MessageCenter object gets the message center fragment, while a
        // MessageCenter.Message instance is matched by type on the next line and passes its id.
        UserDestination.MessageCenter -> createMessageCenterFragment()
        is UserDestination.MessageCenter.Message -> createMessageCenterMessageFragment(id)
        UserDestination.Registration -> RegistrationFragment.newInstance()
        UserDestination.Onboarding -> OnboardingFragment.newInstance()
        UserDestination.Referrals -> ReferralsFragment.newInstance()
        is Bookings -> BookingsFragment.newInstance(navigateToFailedPayments)
        is Ride.Creation -> createRideCreationFragment(productId, origin, destination, bookingTime)
        is Ride.Booking -> openBookingInRideCreationFragment(rideId)
        is Ride.Status -> RideStatusFragment.newInstance(rideId, fromBookings)
        is Ride.Ticketing -> TicketingFragment.newInstance(ticket = ticket)
        // Payment destinations start here; each payment method type has a List object plus
        // creation destinations for each provider.
        Payment.Overview -> PaymentsFragment.newInstance()
        CreditCards.List -> CreditCardListFragment.newInstance()
        // The Stripe creation destinations carry no data, whereas the LogPay ones are classes
        // whose url is handed to the LogPay add form.
        CreditCards.CreateWithStripe -> createAddStripeCreditCardFragment()
        is CreditCards.CreateWithLogPay -> createAddLogPayCreditCardFragment(url)
        Sepa.List -> SepaListFragment.newInstance()
        Sepa.CreateWithStripe -> createAddStripeSepaFragment()
        is Sepa.CreateWithLogPay -> createAddLogPaySepaFragment(url)
        // PayPal methods are added through Braintree, whose fragment comes from the separate
        // paypal library.
        Paypal.List -> createPaypalListFragment()
        Paypal.CreateWithBraintree -> createAddPaypalPaymentMethodFragment()
        is LogPayAccount -> createManageLogPayAccountFragment(redirection)
    }

    /** Provides an implementation of [FragmentFactory]. */
    @Module
    interface Binder {

        /** Provides an implementation of [FragmentFactory] via [NavigationFragmentFactory]. */
        @Binds
        fun bind(implementation: NavigationFragmentFactory): FragmentFactory
    }
}
