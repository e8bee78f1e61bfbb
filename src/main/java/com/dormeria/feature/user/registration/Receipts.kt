/*
 * Disabled hides the receipts toggle; Enabled carries its activated value.
 */
package com.dormeria.feature.user.registration

internal sealed interface Receipts {
    object Disabled : Receipts
    data class Enabled(val activated: Boolean) : Receipts
}
