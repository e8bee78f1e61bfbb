/*
 * Emits a state each time the stream enters type S: the first element if it is already S, then
 * each later element that is S when its predecessor was not.
 */
package com.dormeria.lib.knot

import io.reactivex.Maybe
import io.reactivex.Observable

@Suppress("NOTHING_TO_INLINE")
public inline fun <reified S> Observable<in S>.onEnterState(): Observable<S> {
    return Observable.concat(
        firstElement().flatMapObservable { state ->
            when (state) {
                is S -> Observable.just(state)
                else -> Observable.empty()
            }
        },
        buffer(2, 1).filter { it.size == 2 }.flatMapMaybe { (old, new) ->
            when {
                // buffer(2, 1) yields overlapping neighbour pairs, and the trailing single-element
                // window is dropped; for A, S1, S2, B, S3 this emits S1 and S3.
                new is S && old !is S -> Maybe.just(new)
                else -> Maybe.empty()
            }
        }
    )
}
