/*
 * Exposes the three lifecycle notifiers from the dependency graph; the companion's instance must
 * be assigned before it is first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.dormeria.lifecycle.dagger

import com.dormeria.lifecycle.AppStartNotifier
import com.dormeria.lifecycle.LoginNotifier
import com.dormeria.lifecycle.LogoutNotifier

interface LifecycleComponent {
    /**
     * @see [AppStartNotifier]
     */
    fun appStartNotifier(): AppStartNotifier

    /**
     * @see [LoginNotifier]
     */
    fun loginNotifier(): LoginNotifier

    /**
     * @see [LogoutNotifier]
     */
    fun logoutNotifier(): LogoutNotifier

    companion object {
        lateinit var instance: LifecycleComponent
    }
}
