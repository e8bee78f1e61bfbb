/*
 * Outcome of a privacy policy fetch: a nullable URL, or a bare error.
 */
package com.dormeria.lib.tracking.primer

sealed class PrivacyPolicyResult {
    data class Success(val privacyPolicyUrl: String?) : PrivacyPolicyResult()
    object Error : PrivacyPolicyResult()
}
