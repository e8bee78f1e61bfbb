/*
 * Ties view binders to a lifecycle. On ON_START each binder binds state and then events into one
 * shared container. On ON_STOP, clear() disposes them but keeps the container usable for the next
 * start.
 */
package com.dormeria.lib.navigation.drawer.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable

internal class ViewBinderLifecycleObserver(
    private val viewBinders: List<ViewBinder>,
    private val disposables: CompositeDisposable
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        viewBinders.forEach {
            it.bindState(disposables)
            it.bindEvents(disposables)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() = disposables.clear()
}
