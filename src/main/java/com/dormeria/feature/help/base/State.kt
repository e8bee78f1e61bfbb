/*
 * The help screen is either loading, ready with client info, or failed.
 */
package com.dormeria.feature.help.base

import com.dormeria.api.models.ApiClientInfo

internal sealed class State {
    object Initializing : State()
    data class Ready(val clientInfo: ApiClientInfo) : State()
    object Failed : State()
}
