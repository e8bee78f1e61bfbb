/*
 * One-shot events the registration reducer emits: an error text, sign-up completion, or a URL to
 * open.
 */
package com.dormeria.feature.user.registration

import com.dormeria.textref.TextRef

internal sealed class Signal {
    data class Error(val error: TextRef) : Signal()
    object SignUpComplete : Signal()
    data class ShowUrl(val url: String) : Signal()
}
