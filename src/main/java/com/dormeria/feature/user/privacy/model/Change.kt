/*
 * Closed set of two navigation changes, GotoSettings and GotoAccount, both stateless singletons.
 */
package com.dormeria.feature.user.privacy.model

public sealed class Change {
    public object GotoSettings : Change()
    public object GotoAccount : Change()
}
