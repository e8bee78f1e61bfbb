/*
 * Declares an action that emits privacy data as an Observable of ActionResult, so several results
 * may arrive. userVersion and marketingNotificationsEnabled are non-null, while the URL, email and
 * consent flags may be null.
 */
package com.dormeria.feature.user.privacy.actions

import com.dormeria.feature.user.privacy.actions.common.ActionResult
import io.reactivex.Observable

interface GetPrivacyDataAction {

    operator fun invoke(): Observable<ActionResult<Data>>

    data class Data(
        val privacyPolicyUrl: String?,
        val userVersion: Int,
        val userEmail: String?,
        val receipt: Boolean?,
        val newsletter: Boolean?,
        val marketing: Boolean?,
        val marketingNotificationsEnabled: Boolean,
        val tracking: Boolean?
    )
}
