/*
 * Shows the referral prompt screen and finishes the workflow on close, back press or any
 * view-model error. After insets are applied, the fragment subscribes to the view model's streams:
 * the loading flag drives the progress bar, the enabled flag drives both buttons, and referral
 * data fills the description and code. The share button gets its click handler only when data
 * arrives, so tapping it earlier does nothing.
 */
package com.dormeria.feature.user.referrals.prompt

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.text.inSpans
import androidx.core.text.toSpanned
import androidx.fragment.app.viewModels
import com.dormeria.feature.user.referrals.R
import com.dormeria.feature.user.referrals.ReferralsPromptViewModelFactory
import com.dormeria.feature.user.referrals.model.ReferralData
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.fadeIn
import com.dormeria.utils.extensions.shareText
import com.dormeria.utils.extensions.visible

class ReferralsPromptFragment : IokiFragment(), BackPressSupport {
    override val layoutId = R.layout.fragment_referrals_prompt

    private val viewModel: ReferralsPromptViewModel by viewModels { ReferralsPromptViewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets are fitted to the top and bottom of the root view, so content clears the status
        // and navigation bars.
        EdgeToEdge(requireActivity().window)
            .apply { fit(view) { Edge.Top + Edge.Bottom } }
            .build()

        bindViewModel(viewModel)

        requireView().findViewById<Button>(R.id.closeButton).setOnClickListener { this.navigateBack() }
    }

    private fun bindViewModel(viewModel: ReferralsPromptViewModel) {
        // An error is never shown to the user; any emission simply leaves the screen.
        bind(viewModel.error) { navigateBack() }

        bind(viewModel.closeAndShareButtonEnabled) { buttonEnabled ->
            requireView().findViewById<Button>(R.id.closeButton).isEnabled = buttonEnabled
            requireView().findViewById<Button>(R.id.shareButton).isEnabled = buttonEnabled
        }

        // The progress bar view is looked up once here and captured by the method reference.
        bind(viewModel.loading, requireView().findViewById<View>(R.id.progressBar)::visible)
        bind(viewModel.referralData, ::showReferralData)
    }

    internal fun showReferralData(ref: ReferralData) {
        // Destructuring is positional, so reordering ReferralData's properties would silently swap
        // these values.
        val (descriptionRes, invitationsLeft, code, shareMessage) = ref
        // The count picks the plural form and is also formatted into it, e.g. 1 gives the singular
        // text and 3 the plural text.
        val invitationsLeftMsg = requireContext().resources.getQuantityString(
            R.plurals.referrals_invitations_left,
            invitationsLeft,
            invitationsLeft
        )
        // The description and the bold invitations-left line are joined by a newline, with bold
        // applied only to the second part.
        val descriptionMessage = SpannableStringBuilder()
            .append(descriptionRes)
            .append('\n')
            .inSpans(StyleSpan(Typeface.BOLD)) { append(invitationsLeftMsg) }
            .toSpanned()

        requireView().findViewById<TextView>(R.id.descriptionTextView).text = descriptionMessage
        requireView().findViewById<TextView>(R.id.codeTextView).text = code
        // Each new referral emission replaces this listener with the latest share message.
        requireView().findViewById<Button>(R.id.shareButton).setOnClickListener {
            this.shareText(shareMessage)
        }
        requireView().findViewById<View>(R.id.descriptionTextView).fadeIn()
        requireView().findViewById<View>(R.id.codeTextView).fadeIn()
    }

    private fun navigateBack() = navigator.finishWorkflow()

    /**
     * Returning true consumes the press, so back always finishes the workflow instead of popping
     * the fragment.
     */
    override fun onBackPressed(): Boolean {
        navigateBack()
        return true
    }

    companion object {
        fun newInstance() = ReferralsPromptFragment()
    }
}
