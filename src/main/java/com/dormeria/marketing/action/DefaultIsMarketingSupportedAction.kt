/*
 * Reports whether marketing is supported by asking the application whether Airship is enabled.
 */
package com.dormeria.marketing.action

import android.app.Application

import com.dormeria.marketing.isAirshipEnabled

internal class DefaultIsMarketingSupportedAction(
    private val application: Application,
) : IsMarketingSupportedAction {
    override fun invoke(): Boolean {
        return application.isAirshipEnabled()
    }
}
