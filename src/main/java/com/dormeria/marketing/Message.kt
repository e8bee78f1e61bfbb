/*
 * Holds one message entry: id, title, read flag and send time.
 */
package com.dormeria.marketing

import java.time.Instant

data class Message(
    val id: String,
    val title: String,
    val isRead: Boolean,
    val sentTime: Instant,
)
