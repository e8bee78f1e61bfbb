/*
 * Declares the newsletter update, which takes the user version, email and desired flag. It yields
 * one ActionResult whose Data holds the new version and flag.
 */
package com.dormeria.feature.user.privacy.actions

import com.dormeria.feature.user.privacy.actions.common.ActionResult
import io.reactivex.Single

interface SetUserNewsletterAction {

    operator fun invoke(
        version: Int,
        email: String,
        enabled: Boolean
    ): Single<ActionResult<Data>>

    data class Data(val version: Int, val on: Boolean)
}
