/*
 * Builds the support section of the help screen from the client's contact settings: help page,
 * support email, hotline, SMS number and support website. Each one becomes a menu entry whose
 * click opens a URL, drafts an email, opens the dialer or starts an SMS. buildMenuItems and
 * getToolbar override hooks of BaseHelpFragment. The private helpers produce the actions that run
 * when an entry is clicked. A missing email client is reported through a snackbar.
 */
package com.dormeria.feature.help.support

import android.content.Intent
import android.net.Uri

import androidx.appcompat.widget.Toolbar

import com.dormeria.api.models.ApiClientInfo
import com.dormeria.feature.help.R
import com.dormeria.feature.help.base.BaseHelpFragment
import com.dormeria.feature.help.base.BaseHelpItem
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.libraries.R as LibrariesR
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.openUrl
import com.dormeria.utils.sendEmail

internal class SupportFragment : BaseHelpFragment() {

    override fun buildMenuItems(clientInfo: ApiClientInfo): List<BaseHelpItem> {
        val entries = mutableListOf<BaseHelpItem>()

        // Each channel is added only when its value is non-null and not blank, so entries keep
        // this order but any may be absent; if all five are blank the list is empty.
        clientInfo.helpUrl?.takeUnless { it.isNullOrBlank() }?.also { helpUrl ->
            entries.add(
                BaseHelpItem(
                    icon = R.drawable.ic_info_outline,
                    text = R.string.nav_item_faq,
                    onClick = { context?.openUrl(helpUrl) }
                )
            )
        }

        // draftFeedbackMail runs here but only returns a lambda, so the email is drafted on click,
        // not while the menu is built.
        clientInfo.supportEmail?.takeUnless { it.isNullOrBlank() }?.also { email ->
            entries.add(
                BaseHelpItem(
                    icon = R.drawable.ic_mail,
                    text = R.string.nav_item_email_support,
                    onClick = draftFeedbackMail(email)
                )
            )
        }

        clientInfo.phoneNumber?.takeUnless { it.isNullOrBlank() }?.also { phoneNumber ->
            entries.add(
                BaseHelpItem(
                    icon = R.drawable.ic_call,
                    text = R.string.nav_item_support_hotline,
                    onClick = { dialPhoneNumber(phoneNumber) }
                )
            )
        }

        clientInfo.smsPhoneNumber?.takeUnless { it.isNullOrBlank() }?.also { smsPhoneNumber ->
            entries.add(
                BaseHelpItem(
                    icon = R.drawable.ic_message,
                    text = R.string.nav_item_sms_support,
                    onClick = { smsPhoneNumber(smsPhoneNumber) }
                )
            )
        }

        clientInfo.supportWebsiteUrl?.takeUnless { it.isNullOrBlank() }?.also { supportWebsiteUrl ->
            entries.add(
                BaseHelpItem(
                    icon = R.drawable.ic_link,
                    text = R.string.nav_item_support_website,
                    onClick = { context?.openUrl(supportWebsiteUrl) }
                )
            )
        }

        return entries
    }

    /**
     * Same lookup as the legal page; throws if called before the view exists or the toolbar id is
     * absent.
     */
    override fun getToolbar(): Toolbar = view?.findViewById<Toolbar>(LibrariesR.id.ioki_toolbar)!!.apply {
        title = getString(R.string.nav_item_support)
    }

    /**
     * The recipient is passed as a literal string, and the subject is a resource formatted with
     * the service name. The trailing lambda is the failure path that sendEmail takes when no
     * client can handle the mail.
     */
    private fun draftFeedbackMail(supportEmail: String): () -> Unit = {
        sendEmail(
            TextRef.string(supportEmail),
            TextRef.stringRes(
                R.string.feedback_email_subject,
                TextRef.stringRes(R.string.service_name)
            ),
            chooserTitle = TextRef.stringRes(R.string.feedback_email_intent_title)
        ) { e ->
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(this, "No email client installed", e)
            }
            // The user sees a dismissible message even when the warn-level log above is skipped.
            showSnackbar(TextRef.stringRes(R.string.common_email_client_missing), dismissText = TextRef.stringRes(R.string.common_ok))
        }
    }

    private fun dialPhoneNumber(phoneNumber: String) {
        // ACTION_DIAL only prefills the dialer, so no call is placed without the user; the number
        // is inserted into the tel: URI unencoded.
        startActivity(Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        })
    }

    private fun smsPhoneNumber(phoneNumber: String) {
        // Uri.fromParts encodes the number as the scheme-specific part of an sms: URI, unlike the
        // string concatenation used for dialing.
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null))
        )
    }

    companion object {
        fun newInstance() = SupportFragment()
    }
}
