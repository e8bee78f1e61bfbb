/*
 * User intents passed to MessageCenterViewModel.onEvent; selection and opt-in events become
 * Changes, while Delete and RegisterDemonstratedSlide call actions directly.
 */
package com.dormeria.feature.messagecenter

sealed interface Event {
    data class Select(val messageId: String) : Event
    object SelectAll : Event
    data class Deselect(val messageId: String) : Event
    object DeselectAll : Event
    data class Delete(val messageIds: Set<String>) : Event
    object RegisterDemonstratedSlide : Event
    object OptInToMarketing : Event
}
