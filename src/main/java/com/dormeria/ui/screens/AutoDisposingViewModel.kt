package com.dormeria.ui.screens

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * ViewModel which clears its [disposables] when it is cleared.
 */
abstract class AutoDisposingViewModel : ViewModel() {
    protected val disposables = CompositeDisposable()

    @CallSuper
    override fun onCleared() {
        // clear() disposes every added subscription but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
