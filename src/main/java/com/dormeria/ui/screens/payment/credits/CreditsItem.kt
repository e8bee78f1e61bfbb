/*
 * Row state for one credit package, including its callback; data-class equality also compares the
 * callback lambda.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.textref.TextRef

data class CreditsItem(
      val isSelected: Boolean,
      val valueText: TextRef,
      val youPayText: TextRef,
      val callback: () -> Unit
)
