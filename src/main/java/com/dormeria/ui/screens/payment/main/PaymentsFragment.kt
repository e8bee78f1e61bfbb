/*
 * Shows the payment screen: a list of payment items, a progress bar and errors, all driven by a
 * PaymentsViewModel. Taps on list rows, error handlers and bottom-sheet options all go to the same
 * onItemClicked handler in the view model. The view model then emits action streams, and the
 * fragment turns each one into a navigation, a bottom sheet or the promo-code dialog. Child
 * screens report changes through the three Callback interfaces, and each report makes the view
 * model reload. The view model also adjusts the layout for edge-to-edge display.
 */
package com.dormeria.ui.screens.payment.main

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.feature.promo.servicecredits.ServiceCreditPromoDialog
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.payment.credits.CreditsFragment
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountFragment
import com.dormeria.ui.widgets.showBottomOptions
import com.dormeria.utils.binding.bind
import com.dormeria.utils.binding.bindError
import com.dormeria.utils.extensions.visibleOrInvisible

class PaymentsFragment :
    IokiFragment(),
    PersonalDiscountFragment.Callback,
    ServiceCreditPromoDialog.Callback,
    CreditsFragment.Callback {

    override val layoutId: Int = R.layout.fragment_payment
    /**
     * This uses requireView, so it is valid only while the fragment has a view. Calling it before
     * onCreateView or after the view is destroyed throws.
     */
    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply {
            title = getString(R.string.payment_title)
        }

    companion object {
        fun newInstance() = PaymentsFragment()
    }

    /**
     * The view model is created on first access, which is the bind call in onViewCreated. It is
     * scoped to this fragment, so the same instance survives configuration changes.
     * AppComponent.instance must already be set up.
     */
    private val viewModel: PaymentsViewModel by lazy {
        ViewModelProvider(
            this,
            AppComponent.instance.viewModelFactory
        ).get(PaymentsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(viewModel)
        setupEdgeToEdge()
    }

    private fun bind(viewModel: PaymentsViewModel) {
        // This one function reference is shared by list rows, error handling and bottom-sheet
        // options, so every user action reaches the view model the same way.
        val onItemClicked = viewModel::onItemClicked
        val paymentsAdapter = PaymentsAdapter(onItemClicked)
        bind(viewModel.items) { paymentsAdapter.updateItems(it) }
        bindError(viewModel.error, onItemClicked)

        bind(viewModel.actionShowPurchaseOptions) { purchaseOptions ->
            showBottomOptions {
                option {
                    iconId = purchaseOptions.redeemCodeItem.iconId
                    text = purchaseOptions.redeemCodeItem.text
                    onClick = { onItemClicked(purchaseOptions.redeemCodeItem.onClickEvent) }
                }
                // The buy-credits option appears only when the view model supplies it. Redeem-code
                // is always listed.
                purchaseOptions.buyCreditsItem?.let { buyCreditsItem ->
                    option {
                        iconId = buyCreditsItem.iconId
                        text = buyCreditsItem.text
                        onClick = { onItemClicked(buyCreditsItem.onClickEvent) }
                    }
                }
            }
        }

        bind(
            viewModel.progressBarVisible,
            requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar)::visibleOrInvisible
        )
        bind(viewModel.actionGoToPasses) {
            navigator.navigateTo(
                PersonalDiscountFragment.newInstance(this)
            )
        }
        bind(viewModel.actionBuyServiceCredits) {
            navigator.navigateTo(CreditsFragment.newInstance(this))
        }
        bind(viewModel.actionGoToCards) {
            navigator.navigateTo(Destination.Payment.CreditCards.List)
        }
        bind(viewModel.actionGoToSepa) {
            navigator.navigateTo(Destination.Payment.Sepa.List)
        }
        bind(viewModel.actionGoToPaypal) {
            navigator.navigateTo(Destination.Payment.Paypal.List)
        }
        bind(viewModel.actionGoToLogPayAccount) {
            navigator.navigateTo(
                Destination.Payment.LogPayAccount(
                    Destination.Payment.LogPayAccount.Redirection.BACK
                )
            )
        }
        bind(viewModel.actionEnterCode) {
            showPromoCodeDialog()
        }

        // The adapter is attached after the bindings above, and the same instance is reused that
        // bindings update.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = paymentsAdapter
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    /**
     * The dialog is shown through the parent fragment's child manager. This fragment must
     * therefore be nested in another fragment, or requireParentFragment throws
     * IllegalStateException.
     */
    private fun showPromoCodeDialog() =
        ServiceCreditPromoDialog.newInstance(this).show(
            requireParentFragment().childFragmentManager,
            "service-credit-promo-dialog"
        )

    /**
     * Discounts, credits and promo-code callbacks all trigger the same full reload.
     */
    override fun onDiscountsChanged() = viewModel.reload()

    override fun onCreditsChanged() = viewModel.reload()

    override fun onPromoCodeSuccess() = viewModel.reload()

    private fun setupEdgeToEdge() {
        EdgeToEdge(requireActivity().window).apply {
            val appBarLayout = requireView().findViewById<View>(R.id.appBarLayout)
            // Insets are applied to the app bar at the top edge and to the list at the bottom
            // edge; build is called only after both fits are registered.
            fit(appBarLayout) {
                Edge.Top
            }
            val recyclerView = requireView().findViewById<View>(R.id.recyclerView)
            fit(recyclerView) {
                Edge.Bottom
            }

            build()
        }
    }
}
