/*
 * Request code that links the settings resolution launch to the fragment's result check.
 */
package com.dormeria.ui.screens.permissions

internal const val REQUEST_CHECK_SETTINGS = 1
