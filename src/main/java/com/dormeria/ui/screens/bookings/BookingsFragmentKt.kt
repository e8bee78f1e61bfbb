/*
 * Request key shared by the bookings pager and its failed-payment page.
 */
package com.dormeria.ui.screens.bookings

internal const val FAILED_PAYMENT_FINISHED_REQUEST_KEY = "requestKey"
