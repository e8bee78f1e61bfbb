/*
 * Provides the bootstrap repository as a singleton. It shares one logout listener instance between
 * that repository and the set of logout listeners, so a logout reaches the repository's cache.
 */
package com.dormeria.plugins.bootstrap

import com.dormeria.api.service.IokiService
import com.dormeria.lifecycle.LogoutListener
import com.dormeria.plugins.authorization.UserAuthRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
internal class BootstrapModule {

    @Provides
    @Singleton
    @JvmName("provideBootstrapRepository\$libraries_release")

    internal fun provideBootstrapRepository(
        iokiService: IokiService,
        logoutListener: BootstrapRepositoryLogoutListener,
        userAuthRepository: UserAuthRepository
    ): BootstrapRepository {
        // The listener passed here is the same singleton instance that provideLogoutListener later
        // adds to the listener set.
        return DefaultBootstrapRepository(
            iokiService,
            logoutListener = logoutListener,
            userAuthRepository = userAuthRepository
        )
    }

    @Provides
    @Singleton
    @JvmName("provideBootstrapRepositoryLogoutListener\$libraries_release")
    internal fun provideBootstrapRepositoryLogoutListener(): BootstrapRepositoryLogoutListener {
        return BootstrapRepositoryLogoutListener()
    }

    /**
     * Contributes the listener to the multibound set of logout listeners; because it is a
     * singleton, it is the instance on which the repository registered its action.
     */
    @Provides
    @IntoSet
    @Singleton
    @JvmName("provideLogoutListener\$libraries_release")
    internal fun provideLogoutListener(logoutListener: BootstrapRepositoryLogoutListener): LogoutListener {
        return logoutListener
    }
}
