/*
 * Exposes the provider's terms-not-accepted updates unchanged so the screen can show the
 * updated-terms prompt.
 */
package com.dormeria.ui.screens.main

import com.dormeria.plugins.tosnotaccepted.TosNotAcceptedProvider
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import javax.inject.Inject

class TermsOfServiceViewModel @Inject constructor(
    tosNotAcceptedProvider: TosNotAcceptedProvider
) : AutoDisposingViewModel() {

    val actionShowTermsOfServiceUpdated: Observable<Unit> = tosNotAcceptedProvider.updates
}
