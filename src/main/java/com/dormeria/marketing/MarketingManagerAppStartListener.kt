/*
 * Connects MarketingManager to app start notifications by forwarding each onAppStart call to it.
 */
package com.dormeria.marketing

import com.dormeria.lifecycle.AppStartListener

class MarketingManagerAppStartListener(
    private val marketingManager: MarketingManager
) : AppStartListener {
    override fun onAppStart() {
        marketingManager.onAppStart()
    }
}
