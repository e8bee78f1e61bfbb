/*
 * Adds an observer that binds every view binder on start; by default each call gets its own
 * disposables container.
 */
@file:JvmName("ViewBinderKt")

package com.dormeria.lib.navigation.drawer.view

import androidx.lifecycle.Lifecycle

import io.reactivex.disposables.CompositeDisposable

fun Lifecycle.attachViewBinders(viewBinders: List<ViewBinder>, disposables: CompositeDisposable = CompositeDisposable()) {
    addObserver(ViewBinderLifecycleObserver(viewBinders, disposables))
}
