/*
 * Provides the shared signal stream and the UserUpdater for the privacy screen graph.
 */
package com.dormeria.feature.user.privacy.dagger

import com.dormeria.api.service.IokiService
import com.dormeria.feature.user.privacy.actions.common.DefaultUserUpdater
import com.dormeria.feature.user.privacy.actions.common.UserUpdater
import com.dormeria.feature.user.privacy.model.Signal

import dagger.Module
import dagger.Provides

import io.reactivex.subjects.PublishSubject

@Module
class CommonsModule {

    /**
     * There is one subject per module instance, so every injection of signaler() within a
     * component gets the same stream.
     */
    private val signaler = PublishSubject.create<Signal>()

    @Provides
    fun signaler() = signaler

    @Provides
    fun userUpdater(iokiService: IokiService): UserUpdater = DefaultUserUpdater(iokiService)
}
