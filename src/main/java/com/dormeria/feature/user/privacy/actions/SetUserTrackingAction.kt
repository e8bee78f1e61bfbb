/*
 * Declares the tracking update, which needs only the user version and desired flag. Its single
 * ActionResult carries the returned version and tracking state.
 */
package com.dormeria.feature.user.privacy.actions

import com.dormeria.feature.user.privacy.actions.common.ActionResult
import io.reactivex.Single

interface SetUserTrackingAction {

    operator fun invoke(
        version: Int,
        enabled: Boolean
    ): Single<ActionResult<Data>>

    data class Data(val version: Int, val on: Boolean)
}
