/*
 * Dagger module that binds each notifier interface to its Default implementation with Singleton
 * scope, so a Singleton-scoped component hands out one shared notifier per interface. Each Default
 * class gets its listener set through its Inject constructor, so nothing here changes when
 * listeners are added.
 */
package com.dormeria.lifecycle.dagger

import com.dormeria.lifecycle.AppStartNotifier
import com.dormeria.lifecycle.DefaultAppStartNotifier
import com.dormeria.lifecycle.DefaultLoginNotifier
import com.dormeria.lifecycle.DefaultLogoutNotifier
import com.dormeria.lifecycle.LoginNotifier
import com.dormeria.lifecycle.LogoutNotifier

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class LifecycleModule {

    @Singleton
    @Binds
    internal abstract fun bindAppStartNotifier(appStartNotifier: DefaultAppStartNotifier): AppStartNotifier

    @Singleton
    @Binds
    internal abstract fun bindLoginNotifier(loginNotifier: DefaultLoginNotifier): LoginNotifier

    @Singleton
    @Binds
    internal abstract fun bindLogoutNotifier(logoutNotifier: DefaultLogoutNotifier): LogoutNotifier
}
