/*
 * Declares the booking contract for a view model: two click handlers take in user actions, and
 * RxJava streams drive the progress bar, the book-button countdown and cancellation notes.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import androidx.fragment.app.Fragment

import com.dormeria.textref.TextRef

import io.reactivex.Observable

import java.time.Instant

import kotlin.ranges.ClosedRange

import se.gustavkarlsson.koptional.Optional

interface BookingDelegate {
    fun onBookClicked(hostFragment: Fragment)
    fun onCancelClicked()

    val progressBarText: Observable<TextRef>
    val progressBarVisible: Observable<Boolean>
    val progressBarCancelVisible: Observable<Boolean>
    val bookButtonCountdownValue: Observable<Optional<ClosedRange<Instant>>>
    val rideCancelled: Observable<Optional<CancellationNote>>
}
