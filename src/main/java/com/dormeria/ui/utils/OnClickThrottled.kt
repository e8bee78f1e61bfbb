/*
 * Installs a click listener that drops clicks coming within throttleMillis of the last accepted
 * one, replacing any listener already on the view.
 */
package com.dormeria.ui.utils

import android.view.View

private const val DEFAULT_THROTTLE_MILLIS = 250L

/**
 * @param throttleMillis minimal time between clicks.
 */
fun View.onClickThrottled(block: () -> Unit, throttleMillis: Long = DEFAULT_THROTTLE_MILLIS) {
    setOnClickListener(ThrottlingClickListener(block, throttleMillis))
}
