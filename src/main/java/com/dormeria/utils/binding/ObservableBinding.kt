/*
 * Ties an Observable to the lifecycle through RxLifecycleBinding: each start subscribes this
 * object on the given scheduler, main thread by default, so every emitted value reaches onValue
 * there.
 */
package com.dormeria.utils.binding

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ObservableBinding<T : Any>(
    private val observable: Observable<T>,
    private val onValue: (T) -> Unit,
    source: String,
    scheduler: Scheduler = AndroidSchedulers.mainThread()
) : RxLifecycleBinding(source, scheduler), Observer<T> {
    override fun observeOnAndSelfSubscribe(scheduler: Scheduler) {
        observable.observeOn(scheduler).subscribe(this)
    }

    override fun onSubscribe(disposable: Disposable) {
        doOnSubscribe(disposable)
    }

    override fun onNext(value: T) {
        onValue(value)
    }

    override fun onComplete() {
        doOnComplete()
    }

    /**
     * Errors are not handled here; the base class rethrows them wrapped in BindingException.
     */
    override fun onError(throwable: Throwable) {
        doOnError(throwable)
    }
}
