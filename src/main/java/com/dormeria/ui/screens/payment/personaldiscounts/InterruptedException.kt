/*
 * Message-less exception thrown by the discount types action for intercepted API errors.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

internal class InterruptedException : Exception()
