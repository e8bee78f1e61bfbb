/*
 * Wraps the TextRef message of one error shown through actionError.
 */
package com.dormeria.feature.payment.logpay.account

import com.dormeria.textref.TextRef

internal data class ErrorSignal(val message: TextRef)
