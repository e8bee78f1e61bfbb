/*
 * Defines the contract the primer screen binds to: two decision calls, an event input, and streams
 * for closing, errors carrying a retry event, and button enablement.
 */
package com.dormeria.marketing.primer

import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable

abstract class MarketingPrimerViewModel internal constructor() : AutoDisposingViewModel() {
    abstract fun onEvent(event: Event)

    abstract val actionCloseView: Observable<Unit>
    abstract val actionShowError: Observable<Event.Retry>

    abstract val viewsEnabled: Observable<Boolean>

    abstract fun grantMarketing()
    abstract fun declineMarketing()
}
