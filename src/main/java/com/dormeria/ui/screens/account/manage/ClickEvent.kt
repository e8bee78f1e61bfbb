/*
 * Taps the manage-account screen reports to its fragment for routing.
 */
package com.dormeria.ui.screens.account.manage

sealed class ClickEvent {
    object OnBackPressed : ClickEvent()
    object OnNamePressed : ClickEvent()
    object OnPhoneNumberPressed : ClickEvent()
    object OnEmailPressed : ClickEvent()
    object OnUserPrivacyPressed : ClickEvent()
    /**
     * Carries the support address, which is passed unchanged to
     * ConcessionaryFareFragment.newInstance.
     */
    data class OnConcessionaryFarePressed(val supportEmail: String) : ClickEvent()
    object OnDeleteUserPressed : ClickEvent()
}
