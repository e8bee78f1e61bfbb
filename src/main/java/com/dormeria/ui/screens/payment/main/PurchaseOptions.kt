/*
 * Credit item choices; buyCreditsItem is null when no credit packages exist.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.ui.clickable.ClickableOptionItem

data class PurchaseOptions(val redeemCodeItem: ClickableOptionItem, val buyCreditsItem: ClickableOptionItem?)
