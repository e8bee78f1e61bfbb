package com.dormeria.plugins.authorization

/**
 * A persistence solution for the [UserAuth] model.
 */
interface UserAuthPersistence {
    /**
     * Null when nothing is stored; the migration assigns null to clear.
     */
    var userAuth: UserAuth?
}
