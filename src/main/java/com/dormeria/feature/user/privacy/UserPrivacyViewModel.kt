/*
 * Defines what a privacy screen binds to: action streams for dialogs, errors and back navigation,
 * a one-shot policy URL, and per-switch Optional streams. Input flows back through an event
 * callback and one checked callback per switch.
 */
package com.dormeria.feature.user.privacy

import com.dormeria.feature.user.privacy.model.Event
import com.dormeria.feature.user.privacy.model.types.DialogData
import com.dormeria.feature.user.privacy.model.types.SwitchData
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single
import se.gustavkarlsson.koptional.Optional

abstract class UserPrivacyViewModel : AutoDisposingViewModel() {
    abstract val actionShowDialog: Observable<DialogData>
    abstract val actionShowError: Observable<TextRef>
    abstract val actionNavigateBack: Observable<Unit>
    /**
     * A Single, so the URL is delivered once and is not updated later.
     */
    abstract val privacyPolicyUrl: Single<Optional<String>>
    /**
     * Absent means there is currently no data for that switch.
     */
    abstract val receipt: Observable<Optional<SwitchData>>
    abstract val newsletter: Observable<Optional<SwitchData>>
    abstract val subscriptionsContentVisible: Observable<Boolean>
    abstract val marketing: Observable<Optional<SwitchData>>
    abstract val marketingNotificationsDisabledInfoVisible: Observable<Boolean>
    abstract val tracking: Observable<Optional<SwitchData>>

    abstract fun onEvent(event: Event)

    abstract fun onReceiptChecked(on: Boolean)

    abstract fun onNewsletterChecked(on: Boolean)

    abstract fun onMarketingChecked(on: Boolean)

    abstract fun onTrackingChecked(on: Boolean)
}
