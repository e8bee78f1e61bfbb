/*
 * Declares the follow-up authentication step, which emits a single Result: Registered,
 * NotRegistered, a Failure with an optional message, or Interrupted.
 */
package com.dormeria.lib.user.pincode.actions

import com.dormeria.textref.TextRef
import io.reactivex.Single

public interface RequestUserAuthenticationAction {

    public operator fun invoke(): Single<Result>

    public sealed class Result {

        // Registered and NotRegistered extend Result directly; Success only groups them by name.
        public sealed class Success {
            public object Registered : Result()

            public object NotRegistered : Result()
        }

        public data class Failure(val message: TextRef?) : Result()

        public object Interrupted : Result()
    }
}
