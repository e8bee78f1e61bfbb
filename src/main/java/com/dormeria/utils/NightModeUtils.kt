package com.dormeria.utils

import android.content.Context
import android.content.res.Configuration

/**
 * Tells enabled state of the night mode
 *
 * @return state of night mode
 */
fun Context.isNightModeEnabled(): Boolean = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
    // Only an explicit night setting counts; undefined or day modes give false.
    Configuration.UI_MODE_NIGHT_YES -> true
    else -> false
}
