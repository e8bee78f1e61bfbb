/*
 * Side effects the message center reducer asks the knot to perform; the only one is the marketing
 * opt-in.
 */
package com.dormeria.feature.messagecenter

internal sealed class Action {
    object OptInToMarketing : Action()
}
