/*
 * Result of combining the feature flag with the user's tracking choice.
 */
package com.dormeria.lib.tracking

enum class TrackingStatus {
    Active,
    Inactive,
    DecisionPending
}
