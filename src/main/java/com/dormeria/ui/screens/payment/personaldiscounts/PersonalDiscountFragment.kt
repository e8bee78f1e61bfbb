/*
 * Shows a list of personal discounts and lets the user buy a selection with a chosen payment
 * method, with PersonalDiscountsViewModel holding all state. Row selection and buy-button clicks
 * go to the view model. The fragment renders what the view model emits: button text, progress,
 * enabled state, list items, errors, a confirmation dialog and navigation. After a finished
 * purchase it navigates back and notifies the target fragment that newInstance set, through
 * Callback.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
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
import com.dormeria.ui.utils.showItemConfirmationDialog
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible

class PersonalDiscountFragment : IokiFragment() {

    /**
     * The fragment that opens this screen implements this, and newInstance requires it, so the
     * cast in the actionDone binding succeeds.
     */
    interface Callback {
        fun onDiscountsChanged()
    }

    /**
     * Each row's selection change goes straight to viewModel.onSelectionChanged, so the adapter
     * keeps no selection logic of its own.
     */
    private val adapter: PersonalDiscountsAdapter by lazy {
        PersonalDiscountsAdapter(viewModel::onSelectionChanged)
    }

    override val layoutId: Int
        get() = R.layout.fragment_personal_discounts

    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply { title = getString(R.string.passes_title) }

    /**
     * The view model comes from the app-wide factory and is scoped to this fragment, so its state
     * outlives view recreation.
     */
    internal val viewModel: PersonalDiscountsViewModel by lazy {
        ViewModelProvider(
            this,
            AppComponent.instance.viewModelFactory
        ).get(PersonalDiscountsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insets the app bar at the top for the status bar and pads the whole view at the bottom.
        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
            fit(view) { Edge.Bottom }
        }.build()

        bindViewModel(viewModel)
    }

    private fun bindViewModel(viewModel: PersonalDiscountsViewModel) {
        bind(viewModel.buttonText) {
            requireView().findViewById<TextView>(R.id.buyButton).setText(it)
        }
        bind(viewModel.actionShowError) { showSnackbar(it) }
        // The dialog labels each payment option by its text. Confirming an option passes its
        // discount and payment method to the view model, with this fragment as the third argument.
        bind(viewModel.actionConfirmPurchase) { items ->
            showItemConfirmationDialog(
                    TextRef.stringRes(R.string.payment_select_method),
                    items,
                    { it.text },
                    {
                        viewModel.onBuyDiscountClicked(
                                it.selectedDiscount,
                                it.paymentMethod,
                                this@PersonalDiscountFragment
                        )
                    },
                    positiveButtonText = TextRef.stringRes(R.string.payment_buy_now)
            )
        }
        // This navigates back before notifying the caller. The cast throws if the target fragment
        // was not set through newInstance.
        bind(viewModel.actionDone) {
            navigator.navigateBack()
            (targetFragment as Callback).onDiscountsChanged()
        }
        bind(viewModel.actionSetupPayment, navigator::navigateTo)
        bind(viewModel.progressBarVisibility) {
            requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar).visible(it)
        }
        // Keeps the buy button and the adapter's rows enabled or disabled together.
        bind(viewModel.buyButtonEnabled) {
            requireView().findViewById<Button>(R.id.buyButton).isEnabled = it
            adapter.enabled = it
        }
        bind(viewModel.items) { adapter.updateItems(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<Button>(R.id.buyButton).setOnClickListener { viewModel.onPurchaseClicked() }
    }

    companion object {
        fun <C> newInstance(callback: C): PersonalDiscountFragment where C : IokiFragment, C : Callback =
            PersonalDiscountFragment().apply {
                // Request code 0 is unused here. The target fragment is kept only so that
                // actionDone can reach it as a Callback.
                setTargetFragment(callback, 0)
            }
    }
}
