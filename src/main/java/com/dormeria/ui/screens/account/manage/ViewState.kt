/*
 * Immutable state the account management view renders; customerId and concessionaryFare are
 * nullable, so renderers must handle their absence.
 */
package com.dormeria.ui.screens.account.manage

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.account.manage.actions.ConcessionaryFare

data class ViewState(
    val fullName: String,
    val customerId: TextRef?,
    val phoneNumber: String,
    val emailText: TextRef,
    val showEmailConfirmationText: Boolean,
    val concessionaryFare: ConcessionaryFare?,
    val showPermissionCenter: Boolean,
    val loading: Boolean,
)
