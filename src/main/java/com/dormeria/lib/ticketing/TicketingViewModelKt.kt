/*
 * Defines a private log tag string for the ticketing view model.
 */
@file:JvmName("TicketingViewModelKt")

package com.dormeria.lib.ticketing

private const val TAG = "TicketingViewModel"
