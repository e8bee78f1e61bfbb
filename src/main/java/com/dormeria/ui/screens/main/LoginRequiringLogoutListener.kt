/*
 * Bridges logout callbacks to an observable that tells the UI to show the login screen.
 */
package com.dormeria.ui.screens.main

import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LoginRequiringLogoutListener : LogoutListener, LoginScreenTrigger {

    private val logoutSubject = PublishSubject.create<LogoutCause>()
    override val action: Observable<LogoutCause> = logoutSubject

    override fun onLogout(logoutCause: LogoutCause) {
        // Causes emitted while nothing is subscribed are dropped.
        logoutSubject.onNext(logoutCause)
    }
}
