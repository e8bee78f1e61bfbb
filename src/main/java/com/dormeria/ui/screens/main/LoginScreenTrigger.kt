package com.dormeria.ui.screens.main

import com.dormeria.lifecycle.LogoutCause
import io.reactivex.Observable

/**
 * Triggers the action of showing the login screen.
 */
interface LoginScreenTrigger {
    /**
     * Emits the cause of each logout that should bring up the login screen.
     */
    val action: Observable<LogoutCause>
}
