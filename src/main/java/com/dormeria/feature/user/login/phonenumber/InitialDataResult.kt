/*
 * Result of loading the legal-page URLs: the three links, or a bare error.
 */
package com.dormeria.feature.user.login.phonenumber

internal sealed class InitialDataResult {
    data class Success(val termsOfServiceUrl: String, val privacyPolicyUrl: String, val imprintUrl: String) : InitialDataResult()

    object Error : InitialDataResult()
}
