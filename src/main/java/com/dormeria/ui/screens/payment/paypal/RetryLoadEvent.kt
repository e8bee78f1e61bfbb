package com.dormeria.ui.screens.payment.paypal

import com.dormeria.ui.clickable.ClickEvent

/**
 * Private to this file, so no other file can emit it.
 */
private object RetryLoadEvent : ClickEvent
