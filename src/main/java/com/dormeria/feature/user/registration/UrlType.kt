/*
 * Selects which URL stored in State a ShowUrl change opens.
 */
package com.dormeria.feature.user.registration

internal enum class UrlType {
    TermsOfService,
    PrivacyPolicy,
    Imprint
}
