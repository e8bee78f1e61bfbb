package com.dormeria.lib.root.viewmodel

import com.dormeria.lib.root.RootChecker
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Single
import javax.inject.Inject

/**
 * A ViewModel that encapsulates triggering the root warning.
 */
class RootCheckerViewModel @Inject constructor(
    rootChecker: RootChecker
) : AutoDisposingViewModel() {
    /**
     * Emits a [Unit] if the currently running device has increased permissions or gained
     * privileged access.
     * Emits at most once; later subscriptions never emit.
     */
    val actionShowRootWarning: Single<Unit>

    private var hasEmitted = false

    init {
        // doAfterSuccess sets the flag after filter has seen the value, so the first result
        // passes. Every later result, rooted or not, is filtered out and never completes.
        actionShowRootWarning = rootChecker.checkRoot()
            .doAfterSuccess { hasEmitted = true }
            .filter { rooted -> !hasEmitted && rooted }
            .map { Unit }
            .switchIfEmpty(Single.never())
    }
}
