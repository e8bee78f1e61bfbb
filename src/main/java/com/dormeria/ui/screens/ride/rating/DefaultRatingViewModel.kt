/*
 * Drives a ride-rating screen as a knot state machine that loads the rating criteria once, lets
 * the user change ratings and a comment, and then submits them. Public methods push Change values
 * into the knot, and its reducer moves between Initialising, Rating and Submitting while emitting
 * Actions. The Submit action calls the submit use case and feeds a Finished or Interrupted Change
 * back into the reducer. The other actions are forwarded through one shared subject, which the
 * navigation and error observables filter by signal type, while the state stream drives the rating
 * bars and whether input is enabled.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.R
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.knot.suspendSource
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.textref.TextRef
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

internal class DefaultRatingViewModel @Inject constructor(
    private val getRatingCriteriaAction: GetRatingCriteriaAction,
    private val submitRatingAction: SubmitRatingAction,
    private val args: RatingArgs,
) : RatingViewModel() {
    /**
     * Carries one-off navigation and error signals; being a PublishSubject it replays nothing, so
     * a signal emitted before anyone subscribes is lost.
     */
    private val signaler = PublishSubject.create<Signal>()
    private val knot = knot<State, Change, Action> {
        enableLogging("Ratings")
        state {
            initial = State.Initialising
        }
        events {
            suspendSource {
                // Runs once as the knot's event source; a failure still leaves the screen usable,
                // because the reducer turns it into an empty Rating state plus a ShowError action
                // with a generic fallback message.
                when (val result = getRatingCriteriaAction(args.rideId)) {
                    is GetRatingCriteriaAction.Result.Success -> Change.Initialisation.Success(result.ratings)
                    is GetRatingCriteriaAction.Result.Error -> Change.Initialisation.Failure(result.errorMessage)
                }
            }
        }
        changes {
            // In Initialising, Close or Submit skips editing and submits an empty list with no
            // comment, a comment update is dropped, and any other change is treated as unexpected.
            reduce { change ->
                when (val state = this) {
                    is State.Initialising -> when (change) {
                        is Change.Initialisation.Success ->
                            State.Rating(ratings = change.ratings).only
                        is Change.Initialisation.Failure ->
                            State.Rating(emptyList()) + Action.ShowError(
                                change.errorMessage
                                    ?: TextRef.stringRes(R.string.common_error_generic)
                            )
                        is Change.Close,
                        is Change.Submit ->
                            State.Submitting(emptyList(), null) + Action.Submit(emptyList(), null)
                        is Change.UpdateComment -> state.only
                        else -> unexpected(change)
                    }
                    is State.Rating -> when (change) {
                        is Change.Rating -> state.copy(
                            ratings = state.ratings.map {
                                when {
                                    // Criteria are matched by reference, so only the exact
                                    // instance held in state is updated; an equal but distinct
                                    // object changes nothing.
                                    it.criteria === change.criteria -> it.copy(rating = change.rating)
                                    else -> it
                                }
                            }
                        ).only
                        is Change.UpdateComment ->
                            state.copy(comment = change.comment).only
                        is Change.Submit ->
                            State.Submitting(state.ratings, state.comment) +
                                Action.Submit(state.ratings, state.comment)
                        // Closing submits the reset ratings with no comment rather than leaving
                        // directly, so the screen only closes once the submit result comes back.
                        Change.Close ->
                            State.Submitting(state.ratings.reset(), null).only +
                                Action.Submit(state.ratings.reset(), null)
                        else -> unexpected(change)
                    }
                    is State.Submitting -> when (change) {
                        is Change.Submit.Finished.Close -> state.only +
                            Action.Close(change.showPlayStoreReviewPrompt)
                        is Change.Submit.Finished.ShowReferralPrompt -> state.only +
                            Action.ShowReferralPrompt(change.showPlayStoreReviewPrompt)
                        is Change.Submit.Interrupted ->
                            State.Rating(state.ratings).only
                        else -> state.only
                    }
                }
            }
        }
        actions {
            perform<Action.Submit> {
                val submits = asFlow()
                // flatMapLatest cancels handling of an older Submit when a newer one arrives, so
                // only the latest submit's result is fed back.
                submits
                    .flatMapLatest { submit ->
                        if (Logger.isLoggable(Severity.DEBUG)) {
                            Logger.logDebug(submits, "Submitting review")
                        }

                        // Only given (non-zero) ratings count towards the Play Store review decision
                        val highEnoughForPlayStoreReview = submit.ratings.map { it.rating }
                            .filter { it > 0 }
                            .average()
                            .isHighEnoughForPlayStoreReview()
                        // The Play Store flag is worked out before the submit call; ratings 4, 0
                        // and 5 average only 4 and 5, giving 4.5, and if none are positive,
                        // average() returns NaN.
                        val result = submitRatingAction(args.rideId, args.rideVersion, submit.ratings, submit.comment)
                        // Success and Error map the same way: only showReferralPrompt picks
                        // between the referral prompt and closing, so a failed submit still leaves
                        // the screen.
                        val change: Change = when (result) {
                            is SubmitRatingAction.Result.Success ->
                                when {
                                    result.showReferralPrompt ->
                                        Change.Submit.Finished.ShowReferralPrompt(highEnoughForPlayStoreReview)
                                    else ->
                                        Change.Submit.Finished.Close(highEnoughForPlayStoreReview)
                                }
                            is SubmitRatingAction.Result.Error ->
                                when {
                                    result.showReferralPrompt ->
                                        Change.Submit.Finished.ShowReferralPrompt(highEnoughForPlayStoreReview)
                                    else ->
                                        Change.Submit.Finished.Close(highEnoughForPlayStoreReview)
                                }
                            // Interrupt returns the reducer to Rating with the submitted ratings
                            // so the user can try again; while in Submitting, the reducer ignores
                            // every other change, including edits and repeated submits.
                            SubmitRatingAction.Result.Interrupt -> Change.Submit.Interrupted
                        }
                        // Each submit yields exactly one Change, which the knot passes back to the
                        // reducer.
                        flowOf(change)
                    }
                    .asObservable(Dispatchers.Unconfined)
            }
            // These watchers only forward actions to the signaler and never change state.
            watch<Action.Close> {
                signaler.onNext(Signal.Navigation.CloseScreen(it.showPlayStoreReviewPrompt))
            }
            watch<Action.ShowReferralPrompt> {
                signaler.onNext(Signal.Navigation.ShowReferralPrompt(it.showPlayStoreReviewPrompt))
            }
            watch<Action.ShowError> {
                signaler.onNext(Signal.ShowError(it.errorMessage))
            }
        }
    }.also {
        // Adds the knot to disposables so that it is disposed along with them.
        disposables += it
    }

    override val actionNavigate: Observable<Destination> =
        signaler.ofType<Signal.Navigation>()
            .map { result ->
                when (result) {
                    is Signal.Navigation.ShowReferralPrompt ->
                        Destination.ReferralsPrompt(result.showPlayStoreRatingPrompt)
                    is Signal.Navigation.CloseScreen ->
                        Destination.Back(result.showPlayStoreRatingPrompt)
                }
            }

    override val actionShowError: Observable<TextRef> =
        signaler.ofType<Signal.ShowError>()
            .map { it.errorMessage }

    /**
     * False only while Submitting; distinctUntilChanged keeps successive Rating states from
     * re-emitting true.
     */
    override val isInteractionEnabled: Observable<Boolean> =
        knot.state.map { it !is State.Submitting }
            .distinctUntilChanged()

    /**
     * Only WithData states reach this; bars are enabled only in Rating, so in any other WithData
     * state the same data is shown read-only.
     */
    override val ratings: Observable<List<RatingBarData>> =
        knot.state.ofType<State.WithData>()
            .map { state ->
                state.ratings.map { data ->
                    data.copy(enabled = state is State.Rating)
                }
            }
            .distinctUntilChanged()

    override fun updateRating(criteria: RatingCriteria, rating: Float) {
        knot.change.accept(
            Change.Rating(criteria = criteria, rating = coerce(rating)),
        )
    }

    override fun updateComment(comment: String) {
        knot.change.accept(
            Change.UpdateComment(comment = comment),
        )
    }

    /**
     * Rounds to the nearest whole star and clamps to 1..5, so 3.6 becomes 4, 0.2 becomes 1 and 7.0
     * becomes 5; ratings set here therefore always pass the positive filter at submit.
     */
    private fun coerce(rating: Float) =
        rating.roundToInt().coerceIn(1, 5)

    override fun sendRating() {
        knot.change.accept(Change.Submit)
    }

    /**
     * From Initialising or Rating this still triggers a submit, and navigation back follows only
     * once that submit finishes.
     */
    override fun close() {
        knot.change.accept(Change.Close)
    }
}
