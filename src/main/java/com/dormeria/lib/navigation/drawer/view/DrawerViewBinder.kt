/*
 * Connects DrawerRepository and DrawerView in both directions. State emissions are routed by type
 * and lock into view.open, view.close or view.lock, and view events call repository.open or
 * repository.close. Every subscription goes into the caller's CompositeDisposable, which owns its
 * lifetime.
 */
package com.dormeria.lib.navigation.drawer.view

import com.dormeria.lib.navigation.drawer.DrawerRepository

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class DrawerViewBinder(
    private val repository: DrawerRepository,
    private val view: DrawerView,
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewBinder {

    override fun bindState(disposables: CompositeDisposable) {
        disposables += repository.state.ofType(DrawerRepository.DrawerState.Open::class.java)
            .subscribeOn(mainScheduler)
            .subscribe {
                view.open()
            }

        // A Closed state that carries Locked goes only to lock() and never to close(), because
        // close() would unlock the drawer first.
        disposables += repository.state.ofType(DrawerRepository.DrawerState.Closed::class.java)
            .filter { it.lock == DrawerRepository.Lock.Unlocked }
            .subscribeOn(mainScheduler)
            .subscribe {
                view.close()
            }

        disposables += repository.state.ofType(DrawerRepository.DrawerState.Closed::class.java)
            .filter { it.lock == DrawerRepository.Lock.Locked }
            .subscribeOn(mainScheduler)
            .subscribe {
                view.lock()
            }
    }

    /**
     * These events come from slide callbacks, so a drawer that view.open() slides open and one
     * that is swiped open both reach repository.open().
     */
    override fun bindEvents(disposables: CompositeDisposable) {
        disposables += view.events.ofType(DrawerView.Event.DrawerOpened::class.java).subscribe {
            repository.open()
        }

        disposables += view.events.ofType(DrawerView.Event.DrawerClosed::class.java).subscribe {
            repository.close()
        }
    }
}
