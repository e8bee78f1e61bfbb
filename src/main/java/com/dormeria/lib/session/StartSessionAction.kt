/*
 * Starts a session for a user's auth and reports only plain success or failure.
 */
package com.dormeria.lib.session

import com.dormeria.plugins.authorization.UserAuth

interface StartSessionAction {
  sealed class Result {
    object Success : Result()
    object Failure : Result()
  }

  suspend fun invoke(userAuth: UserAuth): Result
}
