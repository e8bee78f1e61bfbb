// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship.messagecenter

/** A Message Center message; [body] is HTML. */
class Message(
    val messageId: String,
    val title: String,
    val body: String,
    val sentDateMS: Long,
    val expirationDateMS: Long? = null
) {
    @Volatile
    var isRead = false
        internal set

    @Volatile
    var isDeleted = false
        internal set

    val isExpired: Boolean get() = expirationDateMS?.let { it < System.currentTimeMillis() } ?: false
}
