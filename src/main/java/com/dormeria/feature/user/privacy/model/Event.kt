/*
 * Two stateless singleton events, named like Change's two navigation objects.
 */
package com.dormeria.feature.user.privacy.model

public sealed class Event {
    public object GotoSettings : Event()
    public object GotoAccount : Event()
}
