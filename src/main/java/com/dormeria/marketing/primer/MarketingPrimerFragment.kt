/*
 * Shows a marketing consent prompt whose grant and decline buttons, plus the back key, hand the
 * decision to the view model. It then reacts to three view model streams. A close signal finishes
 * the navigator workflow. A boolean toggles both buttons at once. An error shows a snackbar whose
 * retry action sends the emitted retry event back into onEvent. The view model is created lazily
 * through MarketingPrimerViewModelFactory the first time it is read.
 */
package com.dormeria.marketing.primer

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import com.dormeria.lib.marketing.primer.R
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind

class MarketingPrimerFragment : IokiFragment(), BackPressSupport {

    override val layoutId: Int = R.layout.fragment_marketing_primer

    internal val viewModel: MarketingPrimerViewModel by viewModels { MarketingPrimerViewModelFactory() }

    companion object {

        fun newInstance() = MarketingPrimerFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the root view against the top and bottom system bars so the buttons are not drawn
        // under them.
        EdgeToEdge(requireActivity().window).apply {
            fit(view) {
                Edge.Top + Edge.Bottom
            }
            build()
        }

        bindViewModel(viewModel)

        requireView().findViewById<Button>(R.id.grantButton).setOnClickListener {
            viewModel.grantMarketing()
        }
        requireView().findViewById<Button>(R.id.declineButton).setOnClickListener {
            viewModel.declineMarketing()
        }
    }

    private fun bindViewModel(viewModel: MarketingPrimerViewModel) {
        bind(viewModel.actionCloseView) {
            navigator.finishWorkflow()
        }
        // One flag drives both buttons, so they are always enabled or disabled together.
        bind(viewModel.viewsEnabled) { viewsEnabled ->
            requireView().findViewById<Button>(R.id.grantButton).isEnabled = viewsEnabled
            requireView().findViewById<Button>(R.id.declineButton).isEnabled = viewsEnabled
        }
        bind(viewModel.actionShowError) {
            // The lambda parameter is the Event.Retry from actionShowError, and tapping retry
            // passes that same event to onEvent.
            showSnackbar(
                text = TextRef.stringRes(R.string.common_error_generic),
                dismissText = TextRef.stringRes(R.string.common_retry),
                dismissAction = { this.viewModel.onEvent(it) }
            )
        }
    }

    /**
     * Returning true consumes the back press, so back is handled as a decline and the screen
     * closes only when actionCloseView emits.
     */
    override fun onBackPressed(): Boolean {
        viewModel.declineMarketing()
        return true
    }
}
