/*
 * ClickEvent singleton with no data; as an object, every reference is the same instance.
 */
package com.dormeria.ui.screens.payment.paypal

import com.dormeria.ui.clickable.ClickEvent

internal object RetryLoadEvent : ClickEvent
