/*
 * Declares a suspending marketing setup call that takes an optional named user id.
 */
package com.dormeria.marketing.action

interface InitializeMarketingAction {
    suspend operator fun invoke(airshipNamedUserId: String?)
}
