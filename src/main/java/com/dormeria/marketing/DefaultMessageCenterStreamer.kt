/*
 * Turns Message Center open requests into a Flow of message ids: the listener emits each non-null
 * id into a one-slot replay buffer, and collectors receive it from there. As a Singleton, it gives
 * the listener and the flow one shared buffer.
 */
package com.dormeria.marketing

import androidx.annotation.VisibleForTesting

import com.urbanairship.messagecenter.MessageCenter

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

@Singleton
class DefaultMessageCenterStreamer @Inject constructor() : MessageCenterStreamer {
    private val _actionOpenMessageCenter = MutableSharedFlow<String>(replay = 1)
    override val actionOpenMessageCenter: Flow<String> =
        // Clear the replay cache once a value is delivered, so it is not replayed to new collectors.
        _actionOpenMessageCenter.onEach {
            _actionOpenMessageCenter.resetReplayCache()
        }

    @VisibleForTesting
    internal val listener: MessageCenter.OnShowMessageCenterListener =
        MessageCenter.OnShowMessageCenterListener { messageId: String? ->
            messageId?.let { _actionOpenMessageCenter.tryEmit(it) }
            // Returning true tells the SDK that the request was handled here, so the SDK does not
            // show its own Message Center.
            true
        }
}
