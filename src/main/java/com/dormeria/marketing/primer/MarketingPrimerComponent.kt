/*
 * Component interface exposing ShouldShowMarketingPrimerAction through a statically held instance.
 */
package com.dormeria.marketing.primer

import com.dormeria.marketing.primer.action.ShouldShowMarketingPrimerAction

interface MarketingPrimerComponent {

    fun shouldShowMarketingPrimerAction(): ShouldShowMarketingPrimerAction

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MarketingPrimerComponent
    }
}
