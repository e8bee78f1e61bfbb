package com.dormeria.ui.widgets

import android.view.View

/**
 * Allows the hosting activity to display a snackbar in its own root layout instead of using the content view.
 */
interface SnackbarHost {
    /**
     * Activity.createSnackbar passes this view to Snackbar.make in place of the content view.
     */
    val rootLayout: View
}
