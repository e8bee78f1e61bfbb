/*
 * A single signal object, visible only inside its module, that carries no data.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.model.Signal

internal object FinishActivitySignal : Signal
