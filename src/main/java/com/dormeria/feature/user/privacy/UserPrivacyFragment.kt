/*
 * Shows a privacy settings screen with switches for receipts, newsletter, marketing and tracking,
 * plus a privacy policy note and a note shown when marketing notifications are disabled. Once the
 * view exists, onViewCreated fits the app bar and bottom spacer to the window edges. It then
 * subscribes to the view model's outputs and attaches the switch listeners. Data flows one way:
 * view model values set section visibility and each switch's checked and progress state, while
 * user toggles and dialog button events go back through the view model's handlers. Every helper
 * finds its views through requireView, so none may run before the view is created or after it is
 * destroyed.
 */
package com.dormeria.feature.user.privacy

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.feature.user.privacy.dagger.UserPrivacyViewModelFactory
import com.dormeria.feature.user.privacy.model.types.DialogData
import com.dormeria.feature.user.privacy.model.types.SwitchData
import com.dormeria.feature.user.privacy.widgets.SettingsSwitchView
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.applyAccessibilityHeadingTo
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.dpi
import com.dormeria.utils.extensions.openUrl
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.extensions.visibleOrInvisible
import com.dormeria.utils.setAccessibilityRole

class UserPrivacyFragment : IokiFragment() {

    /**
     * The view model comes from UserPrivacyViewModelFactory and is scoped to this fragment, so it
     * outlives view recreation while the fragment lives.
     */
    private val viewModel: UserPrivacyViewModel by viewModels { UserPrivacyViewModelFactory }

    /**
     * The toolbar is looked up from the current view on each call, and its title is set again each
     * time, so this is only valid while the view exists.
     */
    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply {
            title = getString(com.dormeria.feature.user.privacy.R.string.privacy_settings)
        }

    @LayoutRes
    override val layoutId = R.layout.fragment_user_privacy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The app bar and bottom spacer are both registered with fit before build is called, which
        // applies the registered edges together.
        val edgeToEdge = EdgeToEdge(requireActivity().window)

        edgeToEdge.fit(view = requireView().findViewById(R.id.appBarLayout)) { Edge.Top }
        edgeToEdge.fit(view = requireView().findViewById(R.id.bottomSpacer)) { Edge.Bottom }

        edgeToEdge.build()

        // View model outputs are bound before the switch listeners are attached in bindViews.
        bindViewModel(viewModel)
        bindViews(viewModel)
    }

    /**
     * The four section titles are marked as headings, and the two tappable notes get a link role
     * for screen readers.
     */
    override fun onSetupAccessibility() {
        applyAccessibilityHeadingTo(
            views = arrayOf(
                requireView().findViewById(R.id.marketingSection),
                requireView().findViewById(R.id.privacyPolicySection),
                requireView().findViewById(R.id.receiptsSection),
                requireView().findViewById(R.id.trackingSection),
            ),
        )

        requireView().findViewById<View>(R.id.privacyPolicyNote).setAccessibilityRole(R.string.accessibility_role_link)
        requireView().findViewById<View>(R.id.marketingNotificationsDisabled).setAccessibilityRole(R.string.accessibility_role_link)
    }

    private fun bindViewModel(viewModel: UserPrivacyViewModel) {
        // When the URL is null the note is hidden and its text is left unchanged. Only a non-null
        // URL rebuilds the note's text and click target.
        bind(viewModel.privacyPolicyUrl) { (privacyPolicyUrl) ->
            requireView().findViewById<View>(R.id.privacyPolicyNote).visibleOrInvisible(privacyPolicyUrl != null)
            privacyPolicyUrl?.let(::setPrivacyPolicyUrl)
        }

        // A null value hides the receipt switch. Otherwise the switch's checked state and progress
        // indicator are copied from the SwitchData.
        bind(viewModel.receipt) { (switchData) ->
            requireView().findViewById<View>(R.id.receiptSwitch).visible(visible = switchData != null)
            switchData?.let {
                setSwitchData(requireView().findViewById(R.id.receiptSwitch), it)
            }
        }
        bind(viewModel.newsletter) { (switchData) ->
            requireView().findViewById<View>(R.id.newsletterSwitch).visible(visible = switchData != null)
            switchData?.let {
                setSwitchData(requireView().findViewById(R.id.newsletterSwitch), it)
            }
        }
        // The subscriptions container is shown or hidden by its own flag, separately from the
        // receipt and newsletter switch data.
        bind(viewModel.subscriptionsContentVisible) {
            requireView().findViewById<View>(R.id.subscriptionsSectionContainer).visible(it)
        }

        // A null value hides the whole marketing section container, not only the switch. The data
        // is still applied to the switch inside it.
        bind(viewModel.marketing) { (switchData) ->
            requireView().findViewById<View>(R.id.marketingSectionContainer).visible(visible = switchData != null)
            switchData?.let {
                setSwitchData(requireView().findViewById(R.id.marketingSwitch), it)
            }
        }
        // The note text is rebuilt on every emission, whether the note is visible or not. While
        // the note is shown, the switch loses its 16 dp bottom padding so the note sits directly
        // below it.
        bind(viewModel.marketingNotificationsDisabledInfoVisible) { marketingNotificationsDisabledInfoVisible ->
            requireView().findViewById<View>(R.id.marketingNotificationsDisabled).visible(marketingNotificationsDisabledInfoVisible)
            setMarketingNotificationsDisabledText()
            requireView().findViewById<SettingsSwitchView>(R.id.marketingSwitch).apply {
                updatePadding(bottom = if (marketingNotificationsDisabledInfoVisible) 0 else 16.dpi)
            }
        }

        bind(viewModel.tracking) { (switchData) ->
            requireView().findViewById<View>(R.id.trackingSectionContainer).visible(visible = switchData != null)
            switchData?.let {
                setSwitchData(requireView().findViewById(R.id.trackingSwitch), it)
            }
        }

        bind(viewModel.actionNavigateBack) { navigateBack() }
        // Each emission opens a new dialog with a title, a message and two buttons, all resolved
        // against the current context.
        bind(viewModel.actionShowDialog) { data ->
            val context = requireContext()
            MaterialAlertDialogBuilder(context)
                .setTitle(data.title.resolve(context))
                .setMessage(data.message.resolve(context))
                .setPositiveButton(
                    data.positiveButton.title.resolve(context),
                    createClickListener(data.positiveButton),
                )
                .setNegativeButton(
                    data.negativeButton.title.resolve(context),
                    createClickListener(data.negativeButton),
                )
                .show()
        }
        bind(viewModel.actionShowError) { showSnackbar(it) }
    }

    /**
     * This returns null when the button carries no event, so tapping that button only closes the
     * dialog. Otherwise the listener sends the event to the view model.
     */
    private fun createClickListener(button: DialogData.Button) = button.event?.let {
        DialogInterface.OnClickListener { _, _ ->
            viewModel.onEvent(it)
        }
    }

    /**
     * Each switch sends its new checked state to the matching handler, and the view model later
     * pushes the resulting state back through the bindings.
     */
    private fun bindViews(viewModel: UserPrivacyViewModel) {
        requireView().findViewById<SettingsSwitchView>(R.id.receiptSwitch).setOnCheckedChangeListener { isChecked ->
            viewModel.onReceiptChecked(on = isChecked)
        }
        requireView().findViewById<SettingsSwitchView>(R.id.newsletterSwitch).setOnCheckedChangeListener { isChecked ->
            viewModel.onNewsletterChecked(on = isChecked)
        }
        requireView().findViewById<SettingsSwitchView>(R.id.marketingSwitch).setOnCheckedChangeListener { isChecked ->
            viewModel.onMarketingChecked(on = isChecked)
        }
        requireView().findViewById<SettingsSwitchView>(R.id.trackingSwitch).setOnCheckedChangeListener { isChecked ->
            viewModel.onTrackingChecked(on = isChecked)
        }
    }

    private fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * Sets both the checked state and the progress indicator from a single SwitchData, so a switch
     * never shows one without the other being updated.
     */
    private fun setSwitchData(switchView: SettingsSwitchView, switchData: SwitchData) {
        switchView.apply {
            setChecked(checked = switchData.enabled)
            setProgressVisible(progressVisible = switchData.progressVisible)
        }
    }

    /**
     * Builds the note followed by the policy label in the secondary colour, then a period. For
     * example, "Read our" and "privacy policy" give "Read our privacy policy." with only the last
     * two words coloured.
     */
    private fun setPrivacyPolicyUrl(privacyPolicyUrl: String) {
        val privacyPolicyNote = resources.getString(R.string.privacy_policy_note)
        val privacyPolicy = resources.getString(R.string.privacy_policy)

        val spannableString = SpannableStringBuilder()
            .append("$privacyPolicyNote ")
            .append(
                privacyPolicy,
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.onBackgroundSecondary),
                ),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            .append(".")
        requireView().findViewById<TextView>(R.id.privacyPolicyNote).apply {
            setText(spannableString)
            movementMethod = LinkMovementMethod.getInstance()
            // The click listener covers the whole TextView, so tapping anywhere on the note opens
            // the URL.
            setOnClickListener { it.context.openUrl(privacyPolicyUrl) }
        }
    }

    /**
     * Uses the same layout as the privacy note: the plain message, then the coloured
     * phone-settings label, then a period.
     */
    private fun setMarketingNotificationsDisabledText() {
        val privacyPolicyNote = resources.getString(R.string.privacy_discounts_promotions_notification_disabled)
        val privacyPolicy = resources.getString(R.string.privacy_discounts_promotions_notification_phone_settings)

        val spannableString = SpannableStringBuilder()
            .append("$privacyPolicyNote ")
            .append(
                privacyPolicy,
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.onBackgroundSecondary),
                ),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            .append(".")
        requireView().findViewById<TextView>(R.id.marketingNotificationsDisabled).apply {
            setText(spannableString)
            movementMethod = LinkMovementMethod.getInstance()
            // A new GoToAppNotificationsClickListener is set on every rebuild, replacing the one
            // set before.
            setOnClickListener(GoToAppNotificationsClickListener())
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments. All of its state comes from the view model.
         */
        fun newInstance() = UserPrivacyFragment()
    }
}
