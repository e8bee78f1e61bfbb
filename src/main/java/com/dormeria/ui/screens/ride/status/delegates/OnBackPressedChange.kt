/*
 * Singleton change marker for a back press; it carries no data.
 */
package com.dormeria.ui.screens.ride.status.delegates

internal object OnBackPressedChange
