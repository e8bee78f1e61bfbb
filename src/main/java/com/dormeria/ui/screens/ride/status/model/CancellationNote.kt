/*
 * Pairs a cancellation message with a public transport Uri that defaults to null.
 */
package com.dormeria.ui.screens.ride.status.model

import android.net.Uri
import com.dormeria.textref.TextRef

data class CancellationNote(
  val message: TextRef,
  val publicTransportUri: Uri? = null,
)
