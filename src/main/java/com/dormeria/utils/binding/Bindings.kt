package com.dormeria.utils.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

fun <T : Any> LifecycleOwner.bind(single: Single<T>, onValue: (T) -> Unit) {
    // Runtime class name of the owner, used in BindingException to show where the binding was
    // made.
    val source = javaClass.name
    addLifecycleObserver(SingleBinding(single, onValue, source))
}

fun <T : Any> LifecycleOwner.bind(observable: Observable<T>, onValue: (T) -> Unit) {
    val source = javaClass.name
    addLifecycleObserver(ObservableBinding(observable, onValue, source))
}

fun LifecycleOwner.bind(completable: Completable, onComplete: () -> Unit) {
    val source = javaClass.name
    addLifecycleObserver(CompletableBinding(completable, onComplete, source))
}

/**
 * Add your binding as a [LifecycleObserver] to owner.
 * If owner is a [Fragment] use viewLifecycleOwner if it exist, otherwise use the regular fragment's lifecycle.
 * */
private fun LifecycleOwner.addLifecycleObserver(observer: LifecycleEventObserver) {
    // viewLifecycleOwner throws when the fragment has no view. Binding before the view exists
    // therefore ties the binding to the fragment's own lifecycle.
    val lifecycleOwner = when (this) {
        is Fragment -> view?.let { viewLifecycleOwner } ?: this
        else -> this
    }
    // If the lifecycle is already started, the observer receives ON_START at once and subscribes
    // immediately.
    lifecycleOwner.lifecycle.addObserver(observer)
}
