package com.dormeria.plugins.authorization

import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

/**
 * A repository for handling the [UserAuth] data model.
 */
interface UserAuthRepository {
    /**
     * Returns the current [UserAuth] value.
     */
    val userAuthValue: UserAuth?

    /**
     * The current [UserAuth] information, if any such information has been set.
     */
    val userAuth: Observable<Optional<UserAuth>>

    /**
     * Set new [UserAuth] information.
     */
    fun set(userAuth: UserAuth)

    /**
     * Clear any existing [UserAuth] information.
     */
    fun clear()
}
