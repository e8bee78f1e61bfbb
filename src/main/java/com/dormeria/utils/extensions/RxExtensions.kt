/*
 * Shortcuts for RxJava 2 streams: mapping that drops nulls, unwrapping of koptional Optional
 * values that drops absent ones, and mapping followed by distinctUntilChanged. Items are dropped
 * by flat-mapping each one to a Maybe that is empty for a null or absent value.
 */
package com.dormeria.utils.extensions

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.valueOr

inline fun <T, R> Flowable<T>.mapNotNull(crossinline mapper: (T) -> R?): Flowable<R> {
    return flatMapMaybe { maybeT -> mapper(maybeT)?.let { Maybe.just(it) } ?: Maybe.empty<R>() }
}

fun <T, R> Observable<T>.mapNotNull(mapper: (T) -> R?): Observable<R> {
    return flatMapMaybe { maybeT -> mapper(maybeT)?.let { Maybe.just(it) } ?: Maybe.empty<R>() }
}

fun <T, R> Maybe<T>.mapNotNull(mapper: (T) -> R?): Maybe<R> {
    return flatMap { maybeT -> mapper(maybeT)?.let { Maybe.just(it) } ?: Maybe.empty<R>() }
}

/**
 * Returns Maybe rather than Single because a null mapper result leaves nothing to emit, so the
 * Maybe then completes empty.
 */
fun <T, R> Single<T>.mapNotNull(mapper: (T) -> R?): Maybe<R> {
    return flatMapMaybe { maybeT -> mapper(maybeT)?.let { Maybe.just(it) } ?: Maybe.empty<R>() }
}

fun <T : Any> Flowable<Optional<T>>.mapPresent(): Flowable<T> =
    flatMapMaybe { it.toMaybe() }

fun <T : Any> Observable<Optional<T>>.mapPresent(): Observable<T> =
    flatMapMaybe { it.toMaybe() }

fun <T : Any> Maybe<Optional<T>>.mapPresent(): Maybe<T> =
    flatMap { it.toMaybe() }

fun <T : Any> Single<Optional<T>>.mapPresent(): Maybe<T> =
    flatMapMaybe { it.toMaybe() }

private fun <T : Any> Optional<T>.toMaybe(): Maybe<T> = map { Maybe.just(it) }
    .valueOr { Maybe.empty() }

inline fun <T, M> Observable<T>.mapDistinct(crossinline block: (item: T) -> M): Observable<M> =
    map { block(it) }.distinctUntilChanged()

/**
 * Emits only the first mapped value and errors if the source completes with no items, so
 * distinctUntilChanged has no effect on the result.
 */
inline fun <T, M> Observable<T>.mapDistinctSingle(crossinline block: (item: T) -> M): Single<M> =
    map { block(it) }.distinctUntilChanged().firstOrError()

inline fun <T, M> Observable<T>.mapNotNullDistinct(crossinline block: (item: T) -> M?): Observable<M> =
    mapNotNull { block(it) }.distinctUntilChanged()
