/*
 * Disabled hides the newsletter toggle; Enabled carries its activated value.
 */
package com.dormeria.feature.user.registration

internal sealed interface Newsletter {
    object Disabled : Newsletter
    data class Enabled(val activated: Boolean) : Newsletter
}
