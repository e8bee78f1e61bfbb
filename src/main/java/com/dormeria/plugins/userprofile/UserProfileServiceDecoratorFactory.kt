/*
 * Wraps whichever service it is given in a UserProfileServiceDecorator, and every decorator it
 * creates shares the same updater.
 */
package com.dormeria.plugins.userprofile

import com.dormeria.api.decorator.IokiServiceDecoratorFactory
import com.dormeria.api.service.IokiService

class UserProfileServiceDecoratorFactory(
    private val userProfileUpdater: UserProfileUpdater
) : IokiServiceDecoratorFactory {
    override fun createDecorator(service: IokiService): IokiService =
        UserProfileServiceDecorator(service, userProfileUpdater)
}
