/*
 * Shows a screen for adding a credit card with a Stripe card widget, with view model state pushed
 * into views through bind. The widget sits in a ViewStub that setupCardInput inflates, either on
 * the stripeInit signal or directly on restore. The toolbar save item then hands the card params
 * to the view model. A suspend setup-confirmation block runs against this fragment, and its
 * activity result comes back through onActivityResult.
 */
package com.dormeria.feature.payment.stripe.addcard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dormeria.feature.payment.stripe.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.isFalse
import com.dormeria.utils.extensions.requestFocusAndShowKeyboard
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.isTouchAccessibilityEnabled
import com.stripe.android.view.CardMultilineWidget
import com.dormeria.libraries.R as LibR

class AddStripeCreditCardFragment : IokiFragment() {
    override val layoutId: Int = R.layout.fragment_add_credit_card
    override val drawerLayoutEnabled: Boolean = false

    /**
     * The view model is first created in onViewCreated. ViewModelProvider keeps the same instance
     * across configuration changes of this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, AddCreditCardViewModelFactory())[AddCreditCardViewModel::class.java]
    }

    private fun bindView(viewModel: AddCreditCardViewModel) {
        // The confirm block runs in the lifecycle scope with this fragment as receiver, and
        // suspends until the fragment is at least CREATED.
        bind(viewModel.stripeConfirmSetup) { confirmSetup ->
            lifecycleScope.launchWhenCreated { confirmSetup(this@AddStripeCreditCardFragment) }
        }
        bind(viewModel.error) { showSnackbar(it) }
        bind(viewModel.processFinished) { navigator.navigateBack() }
        bind(viewModel.loadingVisible) { visible ->
            requireView().findViewById<ProgressBar>(LibR.id.app_progress_bar).visible(visible)
        }
        bind(viewModel.stripeInit) {
            it.consume()
            setupCardInput()
        }
        // This lookup assumes the card widget has already been inflated from its stub.
        bind(viewModel.inputsEnabled) { enabled ->
            requireView().findViewById<CardMultilineWidget>(R.id.stripeCardWidget).isEnabled = enabled
        }
    }

    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(LibR.id.ioki_toolbar).also {
            it.title = getString(R.string.add_credit_card_title)
            it.inflateMenu(R.menu.menu_add_creditcard)
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
            fit(view) { Edge.Bottom }
            build()
        }
        // On restore, the stub is inflated here directly, before the bindings are attached.
        if (savedInstanceState != null)
            setupCardInput()
        bindView(viewModel)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode and data reach the view model, and resultCode is dropped.
        viewModel.onStripeResult(requestCode, data)
    }

    private fun setupCardInput() {
        // A ViewStub replaces itself when inflated, so this lookup works only once per view;
        // setupCardInput must not run twice on the same view.
        requireView().findViewById<ViewStub>(R.id.cardWidgetStub).inflate()

        // Only focus the card input when touch accessibility is not active
        if (activity?.isTouchAccessibilityEnabled().isFalse)
            requireView().findViewById<View>(R.id.stripeCardWidget).requestFocusAndShowKeyboard()

        requireView().findViewById<Toolbar>(LibR.id.ioki_toolbar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // cardParams is null while the entered card is incomplete or invalid, so tapping
                // save then does nothing.
                R.id.save -> requireView().findViewById<CardMultilineWidget>(R.id.stripeCardWidget).cardParams?.let {
                    viewModel.onSaveClicked(it)
                }
            }
            super.onOptionsItemSelected(item)
        }
    }
}
