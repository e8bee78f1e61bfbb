/*
 * Declares a plain, non-suspending check of whether marketing is supported.
 */
package com.dormeria.marketing.action

interface IsMarketingSupportedAction {
    operator fun invoke(): Boolean
}
