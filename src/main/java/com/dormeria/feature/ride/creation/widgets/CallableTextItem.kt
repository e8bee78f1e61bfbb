/*
 * Pairs a resolvable text reference with a no-argument callback to invoke.
 */
package com.dormeria.feature.ride.creation.widgets

import com.dormeria.textref.TextRef

data class CallableTextItem(
    val text: TextRef,
    val callback: () -> Unit
)
