/*
 * Decides whether new terms of service are presented: Enabled shows the terms dialog through the
 * given fragment manager under the tag "new-tos", while Disabled only logs a warning.
 */
package com.dormeria.ui.screens.strategies

import androidx.fragment.app.FragmentManager
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.termsofservice.NewTermsDialog

internal sealed class TermsOfServiceStrategy {

    abstract fun showDialog(supportFragmentManager: FragmentManager)

    object Enabled : TermsOfServiceStrategy() {

        override fun showDialog(supportFragmentManager: FragmentManager) {
            // The fixed tag lets the fragment manager find this dialog again by that name.
            NewTermsDialog.newInstance().show(supportFragmentManager, "new-tos")
        }
    }

    object Disabled : TermsOfServiceStrategy() {

        override fun showDialog(supportFragmentManager: FragmentManager) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(
                    this,
                    "Attempted to show a Terms of Service Warning on an activity where Terms of Service Warnings are disabled",
                    null,
                )
            }
        }
    }
}
