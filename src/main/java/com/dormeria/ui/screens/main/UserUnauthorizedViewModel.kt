/*
 * Maps each logout cause from the trigger to a login-screen signal, and additionally emits an
 * error-message signal only for backend-caused logouts.
 */
package com.dormeria.ui.screens.main

import androidx.lifecycle.ViewModel
import com.dormeria.lifecycle.LogoutCause
import io.reactivex.Observable
import javax.inject.Inject

class UserUnauthorizedViewModel @Inject constructor(loginScreenTrigger: LoginScreenTrigger) :
    ViewModel() {

    val actionShowLoginScreen: Observable<Unit> = loginScreenTrigger.action
        .map { Unit }

    val actionShowErrorMessage: Observable<Unit> = loginScreenTrigger.action
        .filter { it == LogoutCause.BACKEND }
        .map { Unit }
}
