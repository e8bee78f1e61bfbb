/*
 * Plain value holding one notification's id, type, text and whether it recurs.
 */
package com.dormeria.plugins.notification

data class Notification(
        val id : String,
        val type : Type,
        val title : String,
        val message : String,
        val isRecurring : Boolean
) {
    enum class Type {
        INFO,
        MAINTENANCE,
        WARNING,
        ERROR,
    }
}
