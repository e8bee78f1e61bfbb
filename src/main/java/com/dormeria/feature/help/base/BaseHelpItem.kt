/*
 * One help menu row: icon and string resources plus its click action.
 */
package com.dormeria.feature.help.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class BaseHelpItem(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    val onClick: () -> Unit,
)
