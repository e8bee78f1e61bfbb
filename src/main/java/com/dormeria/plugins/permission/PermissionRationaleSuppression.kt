package com.dormeria.plugins.permission

/**
 * Controls whether system rationale showing is suppressed.
 */
interface PermissionRationaleSuppression {

    /**
     * Controls whether system permission rationale should be suppressed in permission request.
     */
    var enabled: Boolean
}
