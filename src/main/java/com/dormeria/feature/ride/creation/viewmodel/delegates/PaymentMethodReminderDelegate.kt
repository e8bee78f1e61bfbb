/*
 * Single callback for confirming the payment method reminder.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

interface PaymentMethodReminderDelegate {
    fun onPaymentMethodReminderConfirmed()
}
