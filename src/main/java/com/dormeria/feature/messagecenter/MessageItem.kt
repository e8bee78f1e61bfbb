/*
 * Display model for one message row, carrying the Events prepared for its swipe and long-press
 * gestures.
 */
package com.dormeria.feature.messagecenter

data class MessageItem(
    val id: String,
    val visible: Boolean,
    val selected: Boolean,
    val isRead: Boolean,
    val title: String,
    val sentTime: String,
    val demonstrateSlide: Boolean,
    val swipeEvent: Event,
    val longPressEvent: Event,
)
