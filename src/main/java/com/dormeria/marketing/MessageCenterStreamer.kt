/*
 * Declares actionOpenMessageCenter, a flow of nullable strings for collectors.
 */
package com.dormeria.marketing

import kotlinx.coroutines.flow.Flow

interface MessageCenterStreamer {
    val actionOpenMessageCenter: Flow<String?>
}
