/*
 * Three time-choice modes: ad-hoc only, ad-hoc plus pre-booking, or pre-booking only.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

internal enum class TimeSelectionType {
    AdHocOnly,
    AdHocAndPreBook,
    PreBookOnly
}
