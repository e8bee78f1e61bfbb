/*
 * Carries the text reference of an error message as a Signal.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.model.Signal

data class ShowErrorMessageSignal(
    val message: TextRef
) : Signal
