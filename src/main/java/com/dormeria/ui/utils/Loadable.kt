/*
 * Models a value that is either still loading or loaded. The Rx operators turn a Single into a
 * Loading-then-Loaded stream and map or filter such streams.
 */
package com.dormeria.ui.utils

import com.dormeria.utils.extensions.mapNotNull
import io.reactivex.Observable
import io.reactivex.Single

sealed class Loadable<out T>

/**
 * The when needs no else because Loadable is sealed.
 */
fun <T, R : Any> Observable<Loadable<T>>.mapLoadable(onLoading: () -> R, onLoaded: (T) -> R): Observable<R> =
        map {
            when (it) {
                is Loading -> onLoading()
                is Loaded -> onLoaded(it.value)
            }
        }

/**
 * Loading emissions are dropped, so only loaded values come through.
 */
fun <T : Any> Observable<Loadable<T>>.filterLoaded(): Observable<T> =
        mapNotNull { loadable ->
            if (loadable is Loaded<T>) loadable.value else null
        }

fun <T> Single<T>.toLoadable(): Observable<Loadable<T>> =
        toObservable()
                .map<Loadable<T>> { Loaded(it) }
                .startWith(Loading)

/**
 * Loading passes through unchanged; only loaded values are transformed.
 */
fun <T, R> Observable<Loadable<T>>.mapLoaded(onLoaded: (T) -> R): Observable<Loadable<R>> =
        map {
            when (it) {
                is Loading -> Loading
                is Loaded -> Loaded(onLoaded(it.value))
            }
        }
