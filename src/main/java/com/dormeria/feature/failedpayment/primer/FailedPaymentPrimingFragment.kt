/*
 * Shows the failed-payment priming screen: a title with the outstanding amount and a button that
 * leads to bookings. The view model comes from a ViewModelProvider using
 * FailedPaymentPrimingViewModelFactory. Once the view exists, the fragment fits the layout to the
 * top and bottom edges, wires the button and binds the title to the view model's single
 * payment-amount value.
 */
package com.dormeria.feature.failedpayment.primer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dormeria.feature.failedpayment.R
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import kotlinx.android.synthetic.main.fragment_failed_payment_priming.failedPaymentResolve
import kotlinx.android.synthetic.main.fragment_failed_payment_priming.failedPaymentTitle

internal class FailedPaymentPrimingFragment : IokiFragment(), BackPressSupport {

    override val layoutId = R.layout.fragment_failed_payment_priming

    /**
     * Created lazily on first access in onViewCreated; the provider keeps one instance per
     * fragment across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            FailedPaymentPrimingViewModelFactory
        ).get(FailedPaymentPrimingViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdge(requireActivity().window).apply {
            fit(view) { Edge.Top + Edge.Bottom }
            build()
        }

        bindView()
        bind(viewModel)
    }

    private fun bindView() {
        failedPaymentResolve.setOnClickListener {
            // Opens the bookings destination in place of every current workflow.
            navigator.replaceAllWorkflows(Destination.Bookings(true))
        }
    }

    private fun bind(viewModel: FailedPaymentPrimingViewModel) {
        // The TextRef is resolved against the context only when it arrives, so the string resource
        // and its formatted amount are turned into text here.
        bind(viewModel.paymentAmount) { paymentAmount ->
            failedPaymentTitle.text = paymentAmount.resolve(requireContext())
        }
    }

    /**
     * Returning true marks back as handled once the navigator has finished this workflow.
     */
    override fun onBackPressed(): Boolean {
        navigator.finishWorkflow()
        return true
    }
}
