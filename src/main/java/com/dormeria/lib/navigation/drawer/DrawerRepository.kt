package com.dormeria.lib.navigation.drawer

import io.reactivex.Observable

/**
 * This class represents a "repository" for the app-wide drawer state.
 *
 * It keeps track of whether the drawer is open or closed and of the drawer lock state.
 *
 * The "state" observable can be subscribed and provides the current state
 * immediately on subscription as well as subsequent changes.
 *
 * Open, close, lock and unlock actions are provided to change the drawer state programmatically.
 *
 * Note: this class is provided as singleton instance by Dagger (see [DrawerModule]).
 */
interface DrawerRepository {
    /** Always provides the current state on subscribe and emits distinct changes afterwards. */
    val state: Observable<DrawerState>

    /** The open/closed state of the drawer. */
    sealed class DrawerState {
        /** The drawer is open. */
        object Open : DrawerState()

        /** The drawer is closed, together with its [lock] state. */
        data class Closed(
            val lock: Lock,

            /** Passed on from [close]; true if the drawer got closed by lock/unlock. */
            val withTracking: Boolean = true
        ) : DrawerState()
    }

    /**
     * Only Closed carries a Lock; Open has none. The default implementation opens only from
     * Closed(Unlocked), and lock() always ends in Closed(Locked).
     */
    enum class Lock {
        /** Drawer can not be opened. */
        Locked,

        /** Drawer is allowed to be opened. */
        Unlocked
    }

    /**
     * Performs an open action on subscribers of the state. This will open the drawer,
     * when the drawer is currently closed and unlocked.
     */
    fun open()

    /**
     * Performs a close action on subscribers of the state. This will close the drawer,
     * when the drawer is currently open. Returns whether a close was requested.
     *
     * [withTracking] is passed on to the resulting [DrawerState.Closed].
     */
    fun close(withTracking: Boolean = true): Boolean

    /** Closes and locks the drawer. After this, every open request will be ignored until [unlock]. */
    fun lock()

    /** Unlocks the drawer, when it is currently locked. */
    fun unlock()
}
