/*
 * Result of an action: Success carries a value, Failure carries nothing.
 */
package com.dormeria.feature.user.privacy.actions.common

sealed class ActionResult<out T : Any> {
    data class Success<out T : Any>(val value: T) : ActionResult<T>()
    object Failure : ActionResult<Nothing>()
}
