/*
 * Builds the legal section of the help screen from client info: two fixed menu entries, terms of
 * service then privacy policy, each opening its URL when tapped. A toolbar titled for the legal
 * page goes with them. Both methods override hooks of BaseHelpFragment.
 */
package com.dormeria.feature.help.legal

import androidx.appcompat.widget.Toolbar

import com.dormeria.api.models.ApiClientInfo
import com.dormeria.feature.help.R
import com.dormeria.feature.help.base.BaseHelpFragment
import com.dormeria.feature.help.base.BaseHelpItem
import com.dormeria.libraries.R as LibrariesR
import com.dormeria.utils.extensions.openUrl

internal class LegalFragment : BaseHelpFragment() {

    override fun buildMenuItems(clientInfo: ApiClientInfo): List<BaseHelpItem> {
        val entries = mutableListOf<BaseHelpItem>()

        entries.add(
            BaseHelpItem(
                icon = R.drawable.ic_info_outline,
                text = R.string.nav_item_terms_of_service,
                onClick = { context?.openUrl(clientInfo.termsOfServiceUrl) }
            )
        )

        entries.add(
            BaseHelpItem(
                icon = R.drawable.ic_lock,
                text = R.string.nav_item_privacy_policy,
                onClick = { context?.openUrl(clientInfo.privacyPolicyUrl) }
            )
        )

        return entries
    }

    /**
     * The non-null assertion throws if the fragment has no view yet or the view lacks this toolbar
     * id, so this must only run once the view exists.
     */
    override fun getToolbar(): Toolbar = view?.findViewById<Toolbar>(LibrariesR.id.ioki_toolbar)!!.apply {
        title = getString(R.string.nav_item_legal)
    }

    companion object {
        fun newInstance() = LegalFragment()
    }
}
