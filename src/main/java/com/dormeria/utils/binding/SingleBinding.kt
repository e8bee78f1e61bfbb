package com.dormeria.utils.binding

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * A subscription between a [Single] and an [RxLifecycleBinding].
 * The [Single] won't be subscribed until [observeOnAndSelfSubscribe] is called; its value is passed to [onValue].
 * Such subscription is cold, meaning that each new subscriber is subscribed to a new [Single], and thus all work is
 * re-executed.
 */
class SingleBinding<T : Any>(
    private val single: Single<T>,
    private val onValue: (T) -> Unit,
    source: String,
    scheduler: Scheduler = AndroidSchedulers.mainThread()
) : RxLifecycleBinding(source, scheduler), SingleObserver<T> {
    override fun observeOnAndSelfSubscribe(scheduler: Scheduler) {
        // The view receives values on the given scheduler, and subscribing this binding routes
        // every Single signal into it.
        single.observeOn(scheduler).subscribe(this)
    }

    override fun onSubscribe(disposable: Disposable) {
        doOnSubscribe(disposable)
    }

    override fun onSuccess(value: T) {
        // A Single has no separate completion signal, so success also ends the binding. The value
        // is delivered before doOnComplete runs.
        onValue(value)
        doOnComplete()
    }

    override fun onError(throwable: Throwable) {
        doOnError(throwable)
    }
}
