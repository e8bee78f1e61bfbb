/*
 * Contract for a drawer that callers command and that reports its opened or closed transitions.
 */
package com.dormeria.lib.navigation.drawer.view

import io.reactivex.Observable

interface DrawerView {
    val events: Observable<Event>

    fun open()

    fun close()

    fun lock()

    fun unlock()

    sealed class Event {
        object DrawerOpened : Event()
        object DrawerClosed : Event()
    }
}
