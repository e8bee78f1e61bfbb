/*
 * Contract between the failed-payment fragment and its view model. The fragment subscribes to the
 * exposed streams to render state and perform one-off actions. It reports user input back through
 * the `on…` methods. `Single` members deliver one value, such as the ride count or a navigation
 * target. `Observable` members can emit repeatedly, such as loading state or enabled views.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.screens.bookings.list.BookingListItem
import io.reactivex.Observable
import io.reactivex.Single
import se.gustavkarlsson.koptional.Optional

abstract class FailedPaymentViewModel : AutoDisposingViewModel() {
    abstract val showLoading: Observable<Boolean>
    abstract val failedRidesCount: Single<Int>
    abstract val paymentAmount: Single<TextRef>
    abstract val failedRides: Single<List<BookingListItem>>
    abstract val enableViews: Observable<Boolean>
    abstract val showPay: Observable<Boolean>
    abstract val actionShowMessage: Observable<Pair<TextRef, Boolean>>
    abstract val actionCloseView: Single<Unit>
    abstract val actionNavigateToRideStatus: Single<String>
    /**
     * Emits a list of strings each time the payment-method choice should be shown; a choice comes
     * back through `onPaymentMethodSelected(index)`.
     */
    abstract val actionShowPaymentMethods: Observable<List<String>>
    /**
     * An empty `Optional` means no pay-by text is available.
     */
    abstract val showPayBy: Observable<Optional<String>>
    abstract val showAddPaymentMethod: Observable<Boolean>
    /**
     * Delivers the Stripe 3-D Secure confirmation, which the fragment must invoke with itself.
     */
    abstract val actionStripe3DSecure: Single<suspend (Fragment) -> Unit>

    abstract fun onPaymentMethodSelected(index: Int)
    abstract fun onPayByClicked()
    abstract fun onPayClicked(fragment: Fragment)
    abstract fun onRetryClicked(fragment: Fragment)
    abstract fun onRideClicked(clickEvent: ClickEvent)
    abstract fun onStripeResult(requestCode: Int, data: Intent?)
    /**
     * Called to fetch payment methods again, for example after the user has added one.
     */
    abstract fun reloadNewPaymentMethods()
}
