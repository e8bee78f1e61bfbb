/*
 * Ties a Completable to the lifecycle through RxLifecycleBinding: each start subscribes this
 * object on the given scheduler, main thread by default, and completion calls onCompleted there.
 */
package com.dormeria.utils.binding

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class CompletableBinding(
    private val completable: Completable,
    private val onCompleted: () -> Unit,
    source: String,
    scheduler: Scheduler = AndroidSchedulers.mainThread()
) : RxLifecycleBinding(source, scheduler), CompletableObserver {
    override fun observeOnAndSelfSubscribe(scheduler: Scheduler) {
        completable.observeOn(scheduler).subscribe(this)
    }

    override fun onSubscribe(disposable: Disposable) {
        doOnSubscribe(disposable)
    }

    override fun onComplete() {
        onCompleted()
        // Dropping the stored disposable after completion leaves nothing for a later stop to
        // dispose.
        doOnComplete()
    }

    override fun onError(throwable: Throwable) {
        doOnError(throwable)
    }
}
