/*
 * Adapts the start-edge drawer of an androidx DrawerLayout to DrawerView. The open, close, lock
 * and unlock calls drive the layout. Slide callbacks become DrawerOpened and DrawerClosed events,
 * and lastSentEvent keeps each one from repeating. Construction registers the listener and clears
 * any lock.
 */
package com.dormeria.lib.navigation.drawer.view

import android.view.Gravity
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class DefaultDrawerView(
    private val drawerLayout: DrawerLayout
) : DrawerView, DrawerLayout.DrawerListener {

    /**
     * Serialized so that onNext calls from different threads don't overlap; a PublishSubject gives
     * late subscribers no earlier events.
     */
    override val events: Subject<DrawerView.Event> = PublishSubject.create<DrawerView.Event>().toSerialized()

    /**
     * Stays null until the first slide, so the first offset always emits.
     */
    private var lastSentEvent: DrawerView.Event? = null

    init {
        drawerLayout.addDrawerListener(this)
        unlock()
    }

    override fun open() {
        // Unlocking first means that any call to open clears an earlier lock(), even when the
        // drawer is already open.
        unlock()

        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            return
        }

        drawerLayout.openDrawer(Gravity.START)
    }

    override fun close() {
        unlock()

        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            return
        }

        drawerLayout.closeDrawer(Gravity.START)
    }

    override fun lock() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START)
    }

    override fun unlock() {
        if (drawerLayout.getDrawerLockMode(Gravity.START) != DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START)
        }
    }

    // Emits each open/closed transition only once while the drawer slides.
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Example: offsets 0.2, 0.7 and 1.0 emit one DrawerOpened at 0.2, and closing through 0.5
        // to 0 emits one DrawerClosed at 0.
        if (slideOffset == 0f) {
            if (lastSentEvent != DrawerView.Event.DrawerClosed) {
                events.onNext(DrawerView.Event.DrawerClosed)
                lastSentEvent = DrawerView.Event.DrawerClosed
            }
        } else if (slideOffset > 0f) {
            if (lastSentEvent != DrawerView.Event.DrawerOpened) {
                events.onNext(DrawerView.Event.DrawerOpened)
                lastSentEvent = DrawerView.Event.DrawerOpened
            }
        }
    }

    override fun onDrawerOpened(drawerView: View) = Unit
    override fun onDrawerStateChanged(newState: Int) = Unit
    override fun onDrawerClosed(drawerView: View) = Unit
}
