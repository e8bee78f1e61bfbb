/*
 * Shows the referrals screen: a description with remaining invites and a shareable code, or an app
 * share button, plus a redeem card that slides up from the bottom. Data flows one way. Observables
 * from ReferralsViewModel are bound to views in bind(), while clicks and text edits wired in
 * bindView() call back into the view model. A retry snackbar is kept in a field so it is shown at
 * most once at a time and is dismissed when the view is destroyed.
 */
package com.dormeria.feature.user.referrals

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dormeria.utils.extensions.visibleOrInvisible
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dormeria.feature.user.referrals.model.ReferralData
import com.dormeria.feature.user.referrals.model.ShareAppData
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.widgets.createSnackbar
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.fadeIn
import com.dormeria.utils.extensions.hideKeyboard
import com.dormeria.utils.extensions.onTextChanged
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.shareText
import com.dormeria.utils.extensions.visible

/**
 * Shared by slideIn and slideOut so both directions take the same time.
 */
private const val REDEEM_CARD_ANIMATION_TIME_MS = 400L

/**
 * Moves the view down by its own height, then hides it through visibleOrInvisible(false) once the
 * animation ends.
 */
private fun View.slideOut() {
    animate()
        .setInterpolator(AccelerateInterpolator())
        .setDuration(REDEEM_CARD_ANIMATION_TIME_MS)
        .withEndAction { visibleOrInvisible(false) }
        .translationY(height.toFloat())
}

/**
 * Reverses slideOut: it shows the view as the animation starts and moves it back to translationY
 * 0, its laid-out position.
 */
private fun View.slideIn() {
    animate()
        .setInterpolator(DecelerateInterpolator())
        .setDuration(REDEEM_CARD_ANIMATION_TIME_MS)
        .withStartAction { visibleOrInvisible(true) }
        .translationY(0f)
}

class ReferralsFragment : IokiFragment() {

    private val viewModel by viewModels<ReferralsViewModel> { ReferralsViewModelFactory }

    /**
     * Null until first shown. renderRetrySnackbar checks it to avoid stacking a second snackbar,
     * and onDestroyView clears it.
     */
    private var retrySnackbar: Snackbar? = null

    override val layoutId: Int
        get() = R.layout.fragment_referrals

    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply {
            setTitle(R.string.referrals_title)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdge(requireActivity().window).apply {
            // Passes the top window inset to the app bar and the bottom inset to the redeem card.
            fit(requireView().findViewById(R.id.appBarLayout)) { Edge.Top }
            fit(requireView().findViewById(R.id.redeemCard)) { Edge.Bottom }
        }.build()

        // initView must run before bind, so the card already sits below its place when the first
        // redeemVisible value triggers slideIn or slideOut.
        initView()
        viewModel.bind()
        bindView()
    }

    private fun initView() {
        requireView().findViewById<ConstraintLayout>(R.id.redeemCard).translationY =
            requireView().findViewById<ConstraintLayout>(R.id.redeemCard).height.toFloat()
    }

    /**
     * Binds each view model stream to a view. Flags go to visibility and enabled setters, one-shot
     * actions show snackbars, invalidCodeMessageVisible sets or clears the input error, and
     * redeemVisible animates the card.
     */
    private fun ReferralsViewModel.bind() {
        bind(progressBarVisibility, requireView().findViewById<ProgressBar>(com.dormeria.libraries.R.id.app_progress_bar)::visible)
        bind(referralData, ::showReferralData)
        bind(shareAppData, ::showAppData)
        bind(redeemVisible) { visible ->
            if (visible) requireView().findViewById<View>(R.id.redeemCard).slideIn() else requireView().findViewById<View>(R.id.redeemCard).slideOut()
        }

        bind(redeemEditTextEnabled, requireView().findViewById<TextInputEditText>(R.id.redeemEditText)::setEnabled)
        bind(redeemButtonEnabled, requireView().findViewById<Button>(R.id.redeemButton)::setEnabled)
        bind(actionShowRedeemError) { showSnackbar(TextRef.stringRes(R.string.common_error_generic)) }
        bind(invalidCodeMessageVisible) { invalidCodeMessageVisible ->
            if (invalidCodeMessageVisible) {
                requireView().findViewById<TextInputLayout>(R.id.redeemTextInputLayout).error = getString(R.string.referrals_redeem_code_invalid)
            } else {
                requireView().findViewById<TextInputLayout>(R.id.redeemTextInputLayout).error = null
            }
        }
        bind(actionShowRedeemedCodeMessage) { showSnackbar(TextRef.stringRes(R.string.referrals_redeem_code_correct)) }
        bind(retryVisible, ::renderRetrySnackbar)
    }

    internal fun showReferralData(data: ReferralData) {
        // Destructuring is positional, so reordering ReferralData's properties would silently swap
        // these values.
        val (description, invitationsLeft, referralCode, shareMessage) = data
        // The plural resource picks its form from invitationsLeft and also formats that same count
        // into the text.
        val leftReferralsText = requireContext().resources.getQuantityString(
            R.plurals.referrals_invitations_left,
            invitationsLeft,
            invitationsLeft
        )
        // Builds the description, a line break, then the invite count text in bold.
        val descriptionWithInvitations = buildSpannedString {
            append(description + '\n')
            bold { append(leftReferralsText) }
        }
        requireView().findViewById<TextView>(R.id.descriptionTextView).text = descriptionWithInvitations
        requireView().findViewById<TextView>(R.id.referralCodeTextView).text = referralCode
        // Each new ReferralData replaces the click listener, so sharing always uses the latest
        // message.
        requireView().findViewById<FloatingActionButton>(R.id.referralShareButton).setOnClickListener {
            shareText(shareMessage)
        }
        requireView().findViewById<View>(R.id.descriptionTextView).fadeIn()
        requireView().findViewById<View>(R.id.referralCodeGroup).fadeIn()
    }

    /**
     * Fills the description and the app share button from ShareAppData, then fades both in.
     */
    internal fun showAppData(data: ShareAppData) {
        val (description, shareMessage) = data
        requireView().findViewById<TextView>(R.id.descriptionTextView).setText(description)
        requireView().findViewById<Button>(R.id.appShareButton).setOnClickListener { shareText(shareMessage) }
        requireView().findViewById<View>(R.id.descriptionTextView).fadeIn()
        requireView().findViewById<View>(R.id.appShareButton).fadeIn()
    }

    internal fun renderRetrySnackbar(visible: Boolean) {
        // Builds a new snackbar only if none is showing, so two true values in a row show one
        // snackbar. createSnackbar may return null, which leaves the field null. The snackbar is
        // indefinite, and its action asks the view model to retry.
        if (visible && retrySnackbar?.isShown != true) {
            retrySnackbar = createSnackbar(
                text = TextRef.stringRes(R.string.referrals_failed_to_load),
                dismissText = TextRef.stringRes(R.string.common_retry),
                length = Snackbar.LENGTH_INDEFINITE,
                dismissAction = { viewModel.onRetryClicked() }
            )?.apply { show() }
        } else if (!visible) {
            // A false value only dismisses the snackbar. The old reference stays until the next
            // show or onDestroyView.
            retrySnackbar?.dismiss()
        }
    }

    /**
     * Routes user input to the view model. The button and the keyboard's editor action both
     * trigger redeem, and every text change reports the full current code.
     */
    private fun bindView() {
        requireView().findViewById<Button>(R.id.redeemButton).setOnClickListener { viewModel.onRedeemClicked() }
        requireView().findViewById<EditText>(R.id.redeemEditText).onTextChanged { viewModel.onCodeEntered(it.toString()) }
        requireView().findViewById<TextInputEditText>(R.id.redeemEditText).setOnEditorActionListener { _, _, _ ->
            viewModel.onRedeemClicked()
            // Returning true marks the editor action as handled, whatever its action id.
            true
        }
    }

    /**
     * Hides the keyboard and drops the snackbar before super, so neither outlives the fragment's
     * view.
     */
    override fun onDestroyView() {
        view?.hideKeyboard()
        retrySnackbar?.dismiss()
        retrySnackbar = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): ReferralsFragment = ReferralsFragment()
    }
}
