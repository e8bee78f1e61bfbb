/*
 * Shows the rides whose payment failed and lets the user pay the outstanding amount, pick another
 * payment method, or add one. Clicks are passed to FailedPaymentViewModel. The view model's
 * properties are bound in onViewCreated to update views, open a bottom sheet or snackbar,
 * navigate, or close the screen. The reloadForNewPaymentMethods flag links the add-method click to
 * the next onStart. Stripe authorization results return through onActivityResult.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dormeria.R
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.bookings.list.BookingListAdapter
import com.dormeria.ui.widgets.showBottomOptions
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.extensions.visibleOrInvisible
import kotlinx.android.synthetic.main.fragment_failed_payment.*

class FailedPaymentFragment : IokiFragment() {

    // Used as the result key when the view model asks to close, so it must hold a value before
    // actionCloseView fires.
    @Suppress("VariableNaming")
    internal var finishingRequestKey by FragmentArgumentDelegate<String>()

    // Set only when the user leaves for the payment overview. onStart reads it once and clears it,
    // so later restarts do not reload payment methods again.
    @Suppress("PropertyName")
    private var reloadForNewPaymentMethods = false

    override val layoutId = R.layout.fragment_failed_payment

    // Created lazily on first access, so the click callbacks and bindings all share one instance.
    internal val viewModel by lazy {
        ViewModelProvider(this, FailedPaymentViewModelFactory())[FailedPaymentViewModel::class.java]
    }

    // Each clicked ride is forwarded to the view model, which may answer through
    // actionNavigateToRideStatus.
    private val failedRidesAdapter = BookingListAdapter { viewModel.onRideClicked(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdge(requireActivity().window).apply {
            fit(failedPaymentRides) { Edge.Bottom }
            build()
        }
        // The adapter is attached before the bindings run, so failedRides always has a list to
        // fill.
        bindView()
        viewModel.bind()
    }

    override fun onStart() {
        super.onStart()
        // Here this runs when the screen comes back from the payment overview that
        // failedPaymentAdd opened.
        if (reloadForNewPaymentMethods) {
            viewModel.reloadNewPaymentMethods()
            reloadForNewPaymentMethods = false
        }
    }

    private fun bindView() {
        failedPaymentRides.adapter = failedRidesAdapter
        failedPaymentPay.setOnClickListener { viewModel.onPayClicked(this) }
        failedPaymentPayBy.setOnClickListener { viewModel.onPayByClicked() }
        failedPaymentAdd.setOnClickListener {
            reloadForNewPaymentMethods = true
            navigator.navigateTo(Destination.Payment.Overview)
        }
    }

    private fun FailedPaymentViewModel.bind() {
        bind(showPay) { show ->
            failedPaymentPay.visible(show)
        }
        bind(enableViews) { enabled ->
            failedPaymentPay.isEnabled = enabled
            failedPaymentPayBy.isEnabled = enabled
        }
        // Making the button invisible instead of hiding it keeps its layout space. Its label is
        // updated only when a value is present.
        bind(showPayBy) { payByOptional ->
            failedPaymentPayBy.visibleOrInvisible(payByOptional.isPresent)
            payByOptional.ifPresent { payBy ->
                failedPaymentPayBy.text = getString(R.string.failed_payment_pay_by, payBy)
            }
        }
        bind(showAddPaymentMethod) { show ->
            failedPaymentAdd.visible(show)
        }
        bind(paymentAmount) { amount ->
            failedPaymentOutstandingMoney.text = amount.resolve(requireContext())
            failedPaymentPay.text = getString(
                R.string.failed_payment_pay,
                amount.resolve(requireContext())
            )
        }
        // The count picks the plural form and also fills the format argument. For 1, the singular
        // string is shown.
        bind(failedRidesCount) { amount ->
            failedPaymentTitle.visibility = View.VISIBLE
            failedPaymentCount.text = resources.getQuantityString(
                R.plurals.failed_payment_amount,
                amount,
                amount
            )
        }
        bind(failedRides) { rides ->
            failedPaymentListTitle.visibility = View.VISIBLE
            failedRidesAdapter.setRideListItems(rides)
        }
        bind(actionNavigateToRideStatus) { rideId ->
            navigator.navigateTo(Destination.Ride.Status(rideId, true))
        }
        // Only the option's index goes back to the view model, so the index must match the order
        // of the list it sent.
        bind(actionShowPaymentMethods) { options ->
            showBottomOptions {
                options.forEachIndexed { index, text ->
                    option {
                        this.text = TextRef.string(text)
                        onClick = { viewModel.onPaymentMethodSelected(index) }
                    }
                }
            }
        }
        // The snackbar is attached to the parent fragment's view, which must be an IokiFragment.
        // Dismissing calls onRetryClicked only when canRetry is true.
        bind(actionShowMessage) { (message, canRetry) ->
            (requireParentFragment() as IokiFragment).showSnackbar(
                text = message,
                targetView = requireParentFragment().requireView(),
                dismissText = TextRef.stringRes(if (canRetry) R.string.common_retry else R.string.common_dismiss),
                dismissAction = { if (canRetry) onRetryClicked(this@FailedPaymentFragment) }
            )
        }
        // The screen closes by sending an empty result under finishingRequestKey.
        bind(actionCloseView) {
            setFragmentResult(finishingRequestKey, Bundle.EMPTY)
        }
        bind(showLoading) { failedPaymentProgressBar.visibleOrInvisible(it) }
        // The start waits until the lifecycle is at least CREATED.
        bind(actionStripe3DSecure) { startStripeAuthorization ->
            lifecycleScope.launchWhenCreated {
                startStripeAuthorization(this@FailedPaymentFragment)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded, and the view model checks requestCode itself.
        viewModel.onStripeResult(requestCode, data)
    }
}
