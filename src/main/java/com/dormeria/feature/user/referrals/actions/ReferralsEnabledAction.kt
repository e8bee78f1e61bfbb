/*
 * Declares an action whose Single reports whether referrals are available.
 */
package com.dormeria.feature.user.referrals.actions

import io.reactivex.Single

interface ReferralsEnabledAction {
    operator fun invoke(): Single<Boolean>
}
