/*
 * Result of loading the form data: Success holds name, email and company, and Failure holds
 * nothing.
 */
package com.dormeria.feature.payment.stripe.addsepa

sealed class LoadingResult {
    data class Success(val name: String, val email: String, val company: String) : LoadingResult()
    object Failure : LoadingResult()
}
