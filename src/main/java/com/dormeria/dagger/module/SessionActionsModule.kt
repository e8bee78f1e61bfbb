/*
 * Wires session start and session end to the same list of session component holders. The start
 * action also gets the bootstrap repository, and the end action joins the LogoutListener set.
 */
package com.dormeria.dagger.module

import com.dormeria.SessionComponentHolder
import com.dormeria.dagger.component.SessionComponent
import com.dormeria.lib.bootstrap.BootstrapComponent
import com.dormeria.lib.session.StartSessionAction
import com.dormeria.lifecycle.LogoutListener
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.session.DefaultStartSessionAction
import com.dormeria.session.EndSessionLogoutListener
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class SessionActionsModule {
    /**
     * There is one list per module instance, shared by both bindings, so a holder added here
     * reaches start and end together. BootstrapComponent is used here directly as a value.
     */
    private val sessionComponentHolders: List<SessionComponentHolder<in SessionComponent>> = listOf(BootstrapComponent)

    @Provides
    @JvmName("provideStartSessionAction\$app_postautoRelease")
    internal fun provideStartSessionAction(
        bootstrapRepository: BootstrapRepository,
    ): StartSessionAction = DefaultStartSessionAction(
        bootstrapRepository,
        sessionComponentHolders,
    )

    @Provides
    @IntoSet
    @JvmName("provideEndSessionLogoutListener\$app_postautoRelease")
    internal fun provideEndSessionLogoutListener(): LogoutListener = EndSessionLogoutListener(sessionComponentHolders)
}
