/*
 * Serves the current user's bootstrap. It returns the cached value if there is one, and otherwise
 * waits for user auth to be present, fetches the bootstrap over the network and caches it. A
 * logout clears the cache through the action registered on the listener.
 */
package com.dormeria.plugins.bootstrap

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.authorization.UserAuthRepository
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference

class DefaultBootstrapRepository(
    iokiService: IokiService,
    private val bootstrapCache: AtomicReference<ApiBootstrap?> = AtomicReference(),
    logoutListener: BootstrapRepositoryLogoutListener,
    userAuthRepository: UserAuthRepository
) : BootstrapRepository {

    init {
        // setLogoutAction replaces any earlier action, so only the last repository built with this
        // listener gets cleared on logout.
        logoutListener.setLogoutAction { setBootstrap(null) }
    }

    // Fetches the bootstrap once user auth is present and caches the result
    private val network: Single<ApiBootstrap> = userAuthRepository.userAuth
        .filter { it.isPresent }
        .firstOrError()
        .flatMap { iokiService.getBootstrap() }
        .mapResultOrError()
        .doOnSuccess { setBootstrap(it) }

    /**
     * Reads the cache anew on each subscription and completes empty when nothing is cached, so the
     * concat below moves on to the network.
     */
    private val cache: Maybe<ApiBootstrap> = Maybe.create<ApiBootstrap> { emitter ->
        val bootstrap = bootstrapCache.get()
        if (bootstrap == null) {
            emitter.onComplete()
        } else {
            emitter.onSuccess(bootstrap)
        }
    }

    override fun getBootstrap(): Single<ApiBootstrap> {
        // Concat subscribes to the network only when the cache completes empty; firstOrError then
        // yields either the cached or the freshly fetched bootstrap.
        return Maybe.concat(cache, network.toMaybe())
            .firstOrError()
            .doOnError { if (Logger.isLoggable(Severity.WARN)) Logger.logWarn(this, "Bootstrap failed", it) }
    }

    private fun setBootstrap(bootstrap: ApiBootstrap?) {
        bootstrapCache.set(bootstrap)
    }
}
