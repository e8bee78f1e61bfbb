/*
 * Runs block only if at least throttleMillis have passed since the last accepted click. Rejected
 * clicks don't reset the timer.
 */
package com.dormeria.ui.utils

import android.os.SystemClock
import android.view.View

internal class ThrottlingClickListener(
    private val block: () -> Unit,
    private val throttleMillis: Long
) : View.OnClickListener {

    private var lastTime: Long = 0L

    init {
        require(throttleMillis > 0) { "throttleMillis must be positive" }
    }

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // With 250 ms, clicks at 1000, 1200 and 1260 run, skip and run.
        if (now - lastTime < throttleMillis) return
        lastTime = now
        block()
    }

}
