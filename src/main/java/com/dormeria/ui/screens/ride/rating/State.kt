/*
 * Screen states: initialising, rating, or submitting; the last two expose ratings and an optional
 * comment through WithData, so both can be read alike.
 */
package com.dormeria.ui.screens.ride.rating

sealed class State {
    object Initialising : State()

    interface WithData {
        val ratings: List<RatingBarData>
        val comment: String?
    }

    data class Rating(override val ratings: List<RatingBarData>, override val comment: String? = null) : State(), WithData
    data class Submitting(override val ratings: List<RatingBarData>, override val comment: String? = null) : State(), WithData
}
