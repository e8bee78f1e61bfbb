package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import android.net.Uri
import com.dormeria.textref.TextRef

/**
 * Represents an optional note shown when a ride is cancelled.
 *
 * @param message the cancellation note
 * @param publicTransportUri an optional uri pointing to public transport
 */
data class CancellationNote(
    val message: TextRef,
    val publicTransportUri: Uri? = null,
)
