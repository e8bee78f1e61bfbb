/*
 * Stream that emits Unit each time terms-not-accepted is signaled.
 */
package com.dormeria.plugins.tosnotaccepted

import io.reactivex.Observable

interface TosNotAcceptedProvider {
    val updates: Observable<Unit>
}
