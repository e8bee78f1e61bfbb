package com.dormeria.lib.tracking.primer

/**
 * Result returned from
 * [com.dormeria.lib.tracking.primer.TrackingPrimerActions.patchUser]
 */
public sealed class PatchUserResult {
    /**
     * Indicates the update succeeded.
     */
    public object Success : PatchUserResult()

    /**
     * Indicates the update failed.
     */
    public object Error : PatchUserResult()
}
