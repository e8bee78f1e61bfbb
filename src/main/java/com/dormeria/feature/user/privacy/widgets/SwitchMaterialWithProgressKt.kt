package com.dormeria.feature.user.privacy.widgets

/**
 * Wait in milliseconds between setProgressVisible(true) and the spinner starting.
 */
private const val START_DELAY_MS = 600L
