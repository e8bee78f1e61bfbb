/*
 * Holds the display data for one discount row, keeping its discount type as the tag.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.api.models.ApiPersonalDiscountType
import com.dormeria.textref.TextRef

class PersonalDiscountItem(
    val title: CharSequence,
    val subtitle: String,
    val costText: TextRef,
    val tag: ApiPersonalDiscountType
)
