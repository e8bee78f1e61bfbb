// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship.messagecenter

import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship

class MessageCenter private constructor(airship: UAirship) {
    val inbox = Inbox(airship.privacyManager)

    @Volatile
    private var onShowMessageCenterListener: OnShowMessageCenterListener? = null

    fun interface OnShowMessageCenterListener {
        /** @return true when the app shows the message itself. */
        fun onShowMessageCenter(messageId: String?): Boolean
    }

    fun setOnShowMessageCenterListener(listener: OnShowMessageCenterListener?) {
        onShowMessageCenterListener = listener
    }

    companion object {
        @Volatile
        private var instance: MessageCenter? = null

        internal fun start(airship: UAirship) {
            instance = MessageCenter(airship)
        }

        /** Throws before take-off, like [UAirship.shared]. */
        @JvmStatic
        fun shared(): MessageCenter {
            UAirship.shared()
            return checkNotNull(instance)
        }
    }
}

/** Called whenever the inbox's messages change. */
fun interface InboxListener {
    fun onInboxUpdated()
}

/**
 * The user's messages. Deleted messages leave the list; listeners hear of every change.
 * Messages only come in while the message center feature is on.
 */
class Inbox internal constructor(private val privacyManager: PrivacyManager) {
    private val all = LinkedHashMap<String, Message>()
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<InboxListener>()

    fun interface FetchMessagesCallback {
        fun onFinished(success: Boolean)
    }

    /** Newest first; deleted ones left out. */
    val messages: List<Message>
        get() = synchronized(all) { all.values.filter { !it.isDeleted }.sortedByDescending { it.sentDateMS } }

    fun getMessage(messageId: String?): Message? = synchronized(all) { all[messageId]?.takeIf { !it.isDeleted } }

    fun addMessage(message: Message) {
        if (!privacyManager.isEnabled(PrivacyManager.FEATURE_MESSAGE_CENTER)) return
        synchronized(all) { all[message.messageId] = message }
        notifyListeners()
    }

    /** Answers at once from memory: succeeds while the message center feature is on. */
    fun fetchMessages(callback: FetchMessagesCallback?): com.urbanairship.Cancelable? {
        val success = privacyManager.isEnabled(PrivacyManager.FEATURE_MESSAGE_CENTER)
        if (success) notifyListeners()
        callback?.onFinished(success)
        return null
    }

    fun markMessagesRead(messageIds: Set<String>) = update(messageIds) { it.isRead = true }

    fun deleteMessages(messageIds: Set<String>) = update(messageIds) { it.isDeleted = true }

    fun addListener(listener: InboxListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: InboxListener) {
        listeners.remove(listener)
    }

    private fun update(messageIds: Set<String>, change: (Message) -> Unit) {
        synchronized(all) { messageIds.mapNotNull { all[it] }.forEach(change) }
        notifyListeners()
    }

    private fun notifyListeners() = listeners.forEach { it.onInboxUpdated() }
}
