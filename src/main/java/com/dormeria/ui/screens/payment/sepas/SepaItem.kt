/*
 * Row model pairing an id, display text and drawable action icon with a click callback.
 */
package com.dormeria.ui.screens.payment.sepas

import androidx.annotation.DrawableRes
import com.dormeria.textref.TextRef

data class SepaItem(
    val id: String,
    val text: TextRef,
    @DrawableRes val actionIcon: Int,
    val onActionClicked: () -> Unit
)
