/*
 * Two fare states: applied with display text, or not applied with a support e-mail.
 */
package com.dormeria.ui.screens.account.manage.actions

import com.dormeria.textref.TextRef

sealed interface ConcessionaryFare {
    data class NotApplied(val supportEmail: String) : ConcessionaryFare
    data class Applied(val text: TextRef) : ConcessionaryFare
}
