/*
 * Exposes one LoginRequiringLogoutListener in two roles: as an entry in the set of LogoutListener
 * bindings and as the LoginScreenTrigger.
 */
package com.dormeria.dagger.module

import com.dormeria.lifecycle.LogoutListener
import com.dormeria.ui.screens.main.LoginRequiringLogoutListener
import com.dormeria.ui.screens.main.LoginScreenTrigger
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class RequireLoginModule {
    @Provides
    @IntoSet
    fun logoutListener(logoutListener: LoginRequiringLogoutListener): LogoutListener = logoutListener

    /**
     * This binding is unscoped, but it returns the singleton below, so the trigger and the set
     * entry are the same object.
     */
    @Provides
    fun loginScreenTrigger(logoutListener: LoginRequiringLogoutListener): LoginScreenTrigger = logoutListener

    @Provides
    @Singleton
    fun provideLogoutListenerImplementation(): LoginRequiringLogoutListener = LoginRequiringLogoutListener()
}
