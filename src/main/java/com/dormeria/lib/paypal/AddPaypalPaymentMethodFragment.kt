/*
 * Screen for adding a PayPal payment method: it gets its view model from a factory, fits its
 * layout to the top and bottom system insets, and pairs each view-model stream with a view setter
 * once the view exists. The view model is refreshed on every resume and on each retry tap, with
 * the host activity passed in. Going back happens either on a cancel tap or when the view model's
 * navigateBack stream fires. The cancel button's layout is rebuilt from constraints whenever a new
 * position arrives.
 */
package com.dormeria.lib.paypal

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible

public class AddPaypalPaymentMethodFragment : IokiFragment() {

    private val viewModel: AddPaypalViewModel by viewModels {
        AddPaypalPaymentMethodViewModelFactory(this)
    }

    override val layoutId: Int = R.layout.fragment_add_paypal_payment_method

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdge(requireActivity().window) {
            fit(view) { Edge.Top + Edge.Bottom }
        }

        bind(viewModel)
        bindView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the state is requested again each time the
        // screen comes back.
        viewModel.refresh(requireActivity())
    }

    /**
     * Uses requireView, so it must only run after the view exists, which is why it is called from
     * onViewCreated.
     */
    private fun bindView() {
        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener {
            viewModel.refresh(requireActivity())
        }

        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener {
            navigator.navigateBack()
        }
    }

    private fun bind(viewModel: AddPaypalViewModel): Unit = with(viewModel) {
        bind(loadingVisible, requireView().findViewById<View>(R.id.loadingBar)::visible)
        bind(retryVisible, requireView().findViewById<View>(R.id.retryButton)::visible)
        bind(cancelPosition, ::setCancelButtonPosition)
        bind(navigateBack, navigator::navigateBack)
        bind(mainText, requireView().findViewById<TextView>(R.id.mainTextView)::setText)
    }

    /**
     * Clones the layout's current constraints so that only the cancel button's anchors change.
     * BeforeRetry clears its start side and ties its end to the retry button's start. Center ties
     * both sides to the parent.
     */
    internal fun setCancelButtonPosition(position: Position) {
        with(requireView().findViewById<ConstraintLayout>(R.id.constraintLayout)) {
            val set = ConstraintSet().apply { clone(this@with) }

            when (position) {
                Position.BeforeRetry -> {
                    set.clear(R.id.cancelButton, ConstraintSet.START)
                    set.connect(
                        R.id.cancelButton,
                        ConstraintSet.END,
                        R.id.retryButton,
                        ConstraintSet.START
                    )
                }
                Position.Center -> {
                    set.connect(R.id.cancelButton, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    set.connect(R.id.cancelButton, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                }
            }

            // Must come before applyTo so that the constraint change is animated rather than
            // applied at once.
            TransitionManager.beginDelayedTransition(this)
            set.applyTo(this)
        }
    }

}
