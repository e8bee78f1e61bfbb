/*
 * Dagger bindings for the ticketing library. One manager is built from the context and kept as a
 * singleton, and a load action is created per request around that manager.
 */
package com.dormeria.lib.ticketing

import android.content.Context
import com.dormeria.lib.ticketing.action.DefaultLoadTicketAction
import com.dormeria.lib.ticketing.action.LoadTicketAction
import com.dormeria.lib.ticketing.tickeos.DefaultTickeosManager
import com.dormeria.lib.ticketing.tickeos.TickeosManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class TicketingModule {

    @Singleton
    @Provides
    @JvmName("providesTickeosManager\$lib_ticketing_release")
    internal fun providesTickeosManager(context: Context): TickeosManager =
        DefaultTickeosManager(context)

    /**
     * This binding is not scoped, so each injection gets a new action that shares the singleton
     * manager.
     */
    @Provides
    @JvmName("providesLoadTicketAction\$lib_ticketing_release")
    internal fun providesLoadTicketAction(tickeosManager: TickeosManager): LoadTicketAction =
        DefaultLoadTicketAction(tickeosManager)
}
