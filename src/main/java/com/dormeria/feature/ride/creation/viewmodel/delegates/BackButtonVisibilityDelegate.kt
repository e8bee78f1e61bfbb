/*
 * Emits whether the back button should currently be shown.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import io.reactivex.Observable

internal interface BackButtonVisibilityDelegate {

    val backButtonVisible: Observable<Boolean>
}
