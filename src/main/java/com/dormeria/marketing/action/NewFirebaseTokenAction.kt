/*
 * Declares a synchronous handler that receives a new Firebase messaging token.
 */
package com.dormeria.marketing.action

interface NewFirebaseTokenAction {
    operator fun invoke(token: String)
}
