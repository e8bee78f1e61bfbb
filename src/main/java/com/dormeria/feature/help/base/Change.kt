/*
 * These are the reducer's inputs: loaded client info, or a failure with no detail.
 */
package com.dormeria.feature.help.base

import com.dormeria.api.models.ApiClientInfo

internal sealed class Change {
    data class Initialized(val clientInfo: ApiClientInfo) : Change()
    object Failure : Change()
}
