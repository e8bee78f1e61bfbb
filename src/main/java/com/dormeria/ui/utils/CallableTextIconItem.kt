/*
 * Pairs a drawable icon and a label with an action run on selection.
 */
package com.dormeria.ui.utils

import androidx.annotation.DrawableRes

import com.dormeria.textref.TextRef

data class CallableTextIconItem(@DrawableRes val iconId: Int, val label: TextRef, val callback: () -> Unit)
