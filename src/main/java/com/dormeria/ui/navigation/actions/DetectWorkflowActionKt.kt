/*
 * Holds a shared mutable flag and a helper that runs a Detection as an Rx Single.
 */
package com.dormeria.ui.navigation.actions

import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

internal var skipFailedPaymentsPriming: Boolean = false

/**
 * Each subscription applies the block to a new Detection on the unconfined dispatcher, and the
 * Single emits what execute returns.
 */
private fun detection(block: Detection.() -> Unit): Single<DetectWorkflowAction.Result> = rxSingle(Dispatchers.Unconfined) {
    Detection().apply(block).execute()
}
