/*
 * Handles back-button clicks; BackButtonDelegateModule binds DefaultBackButtonDelegate to it.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

internal interface BackButtonClickDelegate {

    fun onBackButtonClicked()
}
