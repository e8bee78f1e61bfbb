/*
 * Picks the rating arguments out of the first NavigateToRating signal on a signal stream; later
 * matches are ignored.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.rating.RatingArgs
import com.dormeria.ui.screens.ride.status.model.Signal
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType

/**
 * Errors with NoSuchElementException if the stream completes with no match.
 */
val Observable<Signal>.actionNavigateToRating: Single<RatingArgs>
    get() = this
        .ofType<Signal.NavigateToRating>()
        .map { it.ratingArgs }
        .firstOrError()
