package com.dormeria.utils.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * Binds an observable lifecycle. The [Observable] will be bound when the lifecycle passes [Lifecycle.State.STARTED] and
 * will be unbound when the lifecycle returns to [Lifecycle.State.CREATED].
 * The [onValue] callback will alert so the consumer of the Observable to Observable emissions when bound. When
 * unbound, the [onValue] callback will not be called for the Observable.
 *
 * If a throwable is emitted by the Observable the app will crash.
 */
abstract class RxLifecycleBinding(
    private val source: String,
    private val scheduler: Scheduler
) : LifecycleEventObserver {

    /**
     * Read and written under the lock on this. doOnSubscribe runs on the subscribing thread.
     */
    private var disposable: Disposable? = null

    abstract fun observeOnAndSelfSubscribe(scheduler: Scheduler)

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Each start creates a fresh subscription. The previous one was disposed at ON_STOP or
            // ended by completing.
            Lifecycle.Event.ON_START -> observeOnAndSelfSubscribe(scheduler)
            Lifecycle.Event.ON_STOP -> synchronized(this) {
                // Disposing stops further emissions from reaching the callback until the next
                // start.
                disposable?.dispose()
                disposable = null
            }
            else -> {
                // Nothing to do when the lifecycle enters other states.
            }
        }
    }

    protected fun doOnSubscribe(disposable: Disposable) {
        synchronized(this) {
            this.disposable = disposable
        }
    }

    protected fun doOnComplete() {
        synchronized(this) {
            disposable = null
        }
    }

    /**
     * Wrapped with the owner's class name so the crash shows which binding failed.
     */
    protected fun doOnError(throwable: Throwable) {
        // A bound Observable terminated with an error.
        throw BindingException(source, throwable)
    }
}
