package com.dormeria.ui.screens.ride.status.tipping

import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.DialogFragment

fun createTippingDialog(rideId: String): DialogFragment = TippingDialog().apply {
    this.rideId = rideId
}

/**
 * Clears selection on direct children only; nested descendants keep theirs.
 */
private fun ViewGroup.deselectAll() = children.iterator().forEachRemaining { it.isSelected = false }
