/*
 * A single object click event with no data, so every retry click shares one instance.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.ui.clickable.ClickEvent

internal object RetryEvent : ClickEvent
