/*
 * Exception carrying a TextRef message for failures loading discount types.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.textref.TextRef

internal class AvailablePaymentsTypeException(val texRef: TextRef) : Exception()
