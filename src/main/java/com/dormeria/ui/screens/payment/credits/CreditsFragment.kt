/*
 * Shows a list of credit packages with a single action button, with all state coming from
 * CreditsViewModel. The view applies window insets, attaches the list adapter, subscribes to the
 * view model's streams and only then wires the button click. A click goes to the view model. The
 * view model may emit payment options, which appear in a selection dialog whose choice is passed
 * back to onBuyPackageClicked. When actionClose fires, a snackbar appears and the fragment given
 * to newInstance is notified through Callback.
 */
package com.dormeria.ui.screens.payment.credits

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.ViewModelFactory
import com.dormeria.ui.utils.onClickThrottled
import com.dormeria.ui.utils.showItemConfirmationDialog
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.extensions.visibleOrInvisible

class CreditsFragment : IokiFragment() {

    /**
     * The view model is created on first access and scoped to this fragment by ViewModelProvider,
     * so it survives configuration changes.
     */
    internal val viewModel: CreditsViewModel by lazy {
        val viewModelFactory: ViewModelFactory = AppComponent.instance.viewModelFactory
        ViewModelProvider(this, viewModelFactory).get(CreditsViewModel::class.java)
    }

    override val layoutId: Int
        get() = R.layout.fragment_credits

    override fun getToolbar(): Toolbar {
        return requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply {
            title = getString(R.string.credits_title)
        }
    }

    /**
     * The adapter lives as long as the fragment, not its view, so it is detached in onDestroyView.
     */
    private val adapter = CreditsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById(R.id.appBarLayout)) { Edge.Top }
            fit(requireView().findViewById(R.id.container)) { Edge.Bottom }
        }.build()

        requireView().findViewById<RecyclerView>(R.id.credit_packages).adapter = adapter
        bindViewModel(viewModel)
        bindView()
    }

    override fun onDestroyView() {
        // The adapter is cleared before super so the RecyclerView being destroyed no longer stays
        // reachable from the longer-lived adapter.
        requireView().findViewById<RecyclerView>(R.id.credit_packages).adapter = null
        super.onDestroyView()
    }

    private fun bindViewModel(viewModel: CreditsViewModel) {
        // An empty Optional hides the button. A present value shows it with that text.
        bind(viewModel.buttonText) {
            requireView().findViewById<Button>(R.id.button).apply {
                visible(it.isPresent)
                it.ifPresent { buttonText ->
                    setText(buttonText)
                }
            }
        }
        bind(viewModel.actionSetupPayment, navigator::navigateTo)
        bind(viewModel.actionShowPaymentOptionsDialog) {
            // Each option carries the selected package and payment method, and this fragment is
            // passed along with them.
            showItemConfirmationDialog(
                title = TextRef.stringRes(R.string.payment_select_method),
                items = it,
                getItemText = { item -> item.text },
                onItemClicked = { item -> viewModel.onBuyPackageClicked(item.selectedPackage, item.paymentMethod, this@CreditsFragment) },
                positiveButtonText = TextRef.stringRes(R.string.payment_buy_now),
            )
        }
        bind(viewModel.actionShowErrorMessage) {
            showSnackbar(text = it, dismissText = TextRef.stringRes(R.string.common_ok))
        }
        bind(viewModel.actionClose) {
            showSnackbar(text = TextRef.stringRes(R.string.credits_confirmed_purchase), dismissText = TextRef.stringRes(R.string.common_ok))
            // The target fragment set in newInstance receives the purchase notification
            (targetFragment!! as Callback).onCreditsChanged()
        }

        // The progress bar is looked up in the shared library layout, not in this screen's layout.
        bind(viewModel.progressBarVisibility, requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar)::visibleOrInvisible)
        bind(viewModel.buttonEnabled, requireView().findViewById<Button>(R.id.button)::setEnabled)
        bind(viewModel.creditsItems) { adapter.items = it }
    }

    private fun bindView() {
        requireView().findViewById<Button>(R.id.button).onClickThrottled(block = {
            viewModel.onButtonClicked()
        })
    }

    interface Callback {
        fun onCreditsChanged()
    }

    companion object {
        /**
         * Both bounds ensure the cast to Callback in the actionClose handler holds. The callback
         * is stored as the target fragment with request code 0.
         */
        fun <C> newInstance(
            callback: C
        ): CreditsFragment where C : IokiFragment, C : Callback {
            val fragment = CreditsFragment()
            fragment.setTargetFragment(callback, 0)
            return fragment
        }
    }
}
