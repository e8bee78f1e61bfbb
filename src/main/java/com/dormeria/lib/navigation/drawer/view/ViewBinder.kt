/*
 * Pushes state into a view and relays its events into the given disposables.
 */
package com.dormeria.lib.navigation.drawer.view

import io.reactivex.disposables.CompositeDisposable

interface ViewBinder {
    fun bindState(disposables: CompositeDisposable)
    fun bindEvents(disposables: CompositeDisposable)
}
