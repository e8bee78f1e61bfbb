/*
 * Delay in milliseconds before a shown progress ring starts spinning.
 */
package com.dormeria.feature.user.privacy.widgets

internal const val START_DELAY_MS = 600L
