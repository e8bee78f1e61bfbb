/*
 * Pairs a text with the action run when that entry is picked.
 */
package com.dormeria.ui.utils

import com.dormeria.textref.TextRef

data class CallableTextItem(val text: TextRef, val callback: () -> Unit)
