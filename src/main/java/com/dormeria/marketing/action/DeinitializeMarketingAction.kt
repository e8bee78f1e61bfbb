/*
 * Declares a suspending operator invoke with no arguments, used to deinitialize marketing.
 */
package com.dormeria.marketing.action

interface DeinitializeMarketingAction {

    suspend operator fun invoke()
}
