/*
 * Wires the user-profile plugin into Dagger. One singleton DefaultUserProfileRepository, built
 * over the undecorated service, is exposed both as UserProfileRepository and as
 * UserProfileUpdater, so profile reads and writes go through the same instance. The updater feeds
 * a decorator factory that is added to the set of service decorator factories. One logout listener
 * is shared between the repository and the set of LogoutListeners.
 */
package com.dormeria.plugins.userprofile

import com.dormeria.api.decorator.IokiServiceDecoratorFactory
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Undecorated
import com.dormeria.lifecycle.LogoutListener
import com.dormeria.plugins.authorization.UserAuthRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class UserProfileModule {

    @Provides
    @Singleton
    @JvmName("defaultUserProfileRepository\$libraries_release")
    internal fun defaultUserProfileRepository(
        @Undecorated iokiService: IokiService,
        userAuthRepository: UserAuthRepository,
        logoutListener: UserProfileRepositoryLogoutListener
    ): DefaultUserProfileRepository =
        DefaultUserProfileRepository(
            iokiService = iokiService,
            userAuthRepository = userAuthRepository,
            logoutListener = logoutListener
        )

    @Provides
    @Singleton
    @JvmName("userProfileRepository\$libraries_release")
    internal fun userProfileRepository(repository: DefaultUserProfileRepository): UserProfileRepository =
        repository

    @Provides
    @Singleton
    @JvmName("userProfileUpdater\$libraries_release")

    internal fun userProfileUpdater(repository: DefaultUserProfileRepository): UserProfileUpdater =
        repository

    @Provides
    @IntoSet
    @Singleton
    @JvmName("serviceDecoratorFactory\$libraries_release")

    internal fun serviceDecoratorFactory(userProfileUpdater: UserProfileUpdater): IokiServiceDecoratorFactory =
        UserProfileServiceDecoratorFactory(userProfileUpdater)

    /**
     * Singleton scope makes the listener handed to the repository the same object that the
     * unscoped set contribution below returns, so the action the repository may register runs on
     * logout.
     */
    @Provides
    @Singleton
    @JvmName("userProfileRepositoryLogoutListener\$libraries_release")
    internal fun userProfileRepositoryLogoutListener(): UserProfileRepositoryLogoutListener =
        UserProfileRepositoryLogoutListener()

    @Provides
    @IntoSet
    @JvmName("logoutListener\$libraries_release")

    internal fun logoutListener(listener: UserProfileRepositoryLogoutListener): LogoutListener =
        listener
}
