/*
 * Starts a session by fetching bootstrap data, building a session component from it, and handing
 * that component to every holder. A failed fetch is logged and returned as Failure before any
 * holder is touched. Cancellation is rethrown instead.
 */
package com.dormeria.session

import com.dormeria.SessionComponentHolder
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.dagger.component.DaggerSessionComponent
import com.dormeria.dagger.component.SessionComponent
import com.dormeria.lib.bootstrap.BootstrapModule
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.session.StartSessionAction
import com.dormeria.plugins.authorization.UserAuth
import com.dormeria.plugins.bootstrap.BootstrapRepository

import kotlinx.coroutines.rx2.await

import java.util.concurrent.CancellationException

class DefaultStartSessionAction(
    private val bootstrapRepository: BootstrapRepository,
    private val sessionComponentHolders: List<SessionComponentHolder<in SessionComponent>>
) : StartSessionAction {

    /**
     * Holders are set only after the fetch succeeds, so a failed start leaves whatever component
     * they held unchanged.
     */
    override suspend fun invoke(userAuth: UserAuth): StartSessionAction.Result {
        val bootstrap = getBootstrapOrNull() ?: return StartSessionAction.Result.Failure
        val sessionComponent = buildComponent(userAuth, bootstrap)
        setSessionComponent(sessionComponent)
        return StartSessionAction.Result.Success
    }

    /**
     * await suspends until the Rx source from getBootstrap yields. Any other throwable is turned
     * into null so invoke can report Failure.
     */
    private suspend fun getBootstrapOrNull(): ApiBootstrap? = try {
        bootstrapRepository.getBootstrap().await()
    } catch (e: CancellationException) {
        // Cancellation must propagate to the caller instead of being treated as a failure
        throw e
    } catch (t: Throwable) {
        if (Logger.isLoggable(Severity.ERROR)) {
            Logger.logError(this, "Cannot start session", t)
        }
        null
    }

    /**
     * The bootstrap enters the graph through BootstrapModule.
     */
    private fun buildComponent(userAuth: UserAuth, bootstrap: ApiBootstrap): SessionComponent =
        DaggerSessionComponent.builder()
            .bootstrapModule(BootstrapModule(bootstrap))
            .build()

    /**
     * Every holder receives the same instance, and an empty list makes this a no-op.
     */
    private fun setSessionComponent(sessionComponent: SessionComponent) {
        sessionComponentHolders.forEach {
            it.instance = sessionComponent
        }
    }
}
