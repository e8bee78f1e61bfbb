/*
 * An Action carrying its error message as a TextRef rather than a plain string.
 */
package com.dormeria.ui.screens.ride.status.model

import com.dormeria.textref.TextRef

data class ShowErrorMessageAction(val message: TextRef) : Action
