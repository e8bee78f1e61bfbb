/*
 * Shows the tracking consent primer and forwards grant, deny and back presses to a view model
 * created by TrackingPrimerViewModelFactory. onViewCreated fits top and bottom insets, wires the
 * buttons and then subscribes to the model's streams. Leaving the screen finishes the navigator
 * workflow, and a URL makes the policy link clickable. An interaction flag enables or disables
 * both buttons together. Errors show a snackbar, and a retry flag shows or dismisses a single
 * indefinite retry snackbar.
 */
package com.dormeria.lib.tracking.primer

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.widgets.createSnackbar
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.openUrl
import com.dormeria.utils.setAccessibilityHeadingCompat
import com.dormeria.utils.setAccessibilityRole
import kotlinx.android.synthetic.main.fragment_tracking_primer.*

class TrackingPrimerFragment : IokiFragment(), BackPressSupport {
    override val layoutId: Int
        get() = R.layout.fragment_tracking_primer
    // hide drawer
    override val drawerLayoutEnabled: Boolean = false

    private val viewModel: TrackingPrimerViewModel by viewModels { TrackingPrimerViewModelFactory }
    // Kept so the retry binding can reuse a snackbar that is still visible or dismiss it later.
    private var retrySnackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdge(requireActivity().window).apply {
            fit(view) { Edge.Top + Edge.Bottom }
        }.build()

        bindViews()
        bind(viewModel)
    }

    override fun onSetupAccessibility() {
        titleTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        titleTextView.setAccessibilityHeadingCompat()
        privacyPolicyLink.setAccessibilityRole(R.string.accessibility_role_link)
    }

    private fun bind(model: TrackingPrimerViewModel) {
        bind(model.actionLeaveScreen) {
            navigator.finishWorkflow()
        }

        bind(model.privacyPolicyUrl) { privacyPolicyUrl ->
            privacyPolicyLink.text = getString(R.string.tracking_primer_privacy_policy)
            // The listener captures this emission's URL, and each newer emission replaces the
            // listener.
            privacyPolicyLink.setOnClickListener { activity?.openUrl(privacyPolicyUrl) }
        }

        bind(model.isInteractionEnabled) { isEnabled ->
            grantButton.isEnabled = isEnabled
            denyButton.isEnabled = isEnabled
        }

        bind(model.actionShowError) { text -> showSnackbar(text) }

        bind(model.isRetryShown) { retryShown ->
            retrySnackbar = if (retryShown) {
                // Reuses a snackbar that is still shown or queued, so repeated true emissions
                // don't stack; otherwise it builds a new one, which may be null, and shows it.
                retrySnackbar?.takeIf { it.isShownOrQueued } ?: createSnackbar(
                    text = TextRef.stringRes(R.string.common_error),
                    dismissText = TextRef.stringRes(R.string.common_retry),
                    dismissAction = { model.onRetryClicked() },
                    length = Snackbar.LENGTH_INDEFINITE
                )?.also { it.show() }
            } else {
                retrySnackbar?.dismiss(); null
            }
        }
    }

    private fun bindViews() {
        denyButton.setOnClickListener { viewModel.onNoClicked() }
        grantButton.setOnClickListener { viewModel.onGrantClicked() }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onNoClicked()
        // Back is reported as handled and treated like tapping deny.
        return true
    }

    companion object {
        fun newInstance() = TrackingPrimerFragment()
    }
}
