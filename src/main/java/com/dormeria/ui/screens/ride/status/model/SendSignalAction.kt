/*
 * Wraps a Signal so it can be passed anywhere an Action is expected.
 */
package com.dormeria.ui.screens.ride.status.model

data class SendSignalAction(val signal: Signal) : Action
