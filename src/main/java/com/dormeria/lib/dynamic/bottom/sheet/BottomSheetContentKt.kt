/*
 * Subscribes to the Observable, delivering items on the given scheduler (the main thread by
 * default), and adds the subscription to the disposables so the caller can clear it.
 */
@file:JvmName("BottomSheetContentKt")

package com.dormeria.lib.dynamic.bottom.sheet

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

fun <T> Observable<T>.bind(
    disposables: CompositeDisposable,
    observeScheduler: Scheduler? = AndroidSchedulers.mainThread(),
    block: (T) -> Unit
) {
    // A null scheduler skips observeOn, so items arrive on the source's own thread.
    let { if (observeScheduler != null) it.observeOn(observeScheduler) else it }
        .subscribe { block(it) }
        .let(disposables::add)
}
