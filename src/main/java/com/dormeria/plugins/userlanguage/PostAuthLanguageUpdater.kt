/*
 * Sends the language update to the service for each user id the repository emits.
 */
package com.dormeria.plugins.userlanguage

import com.dormeria.api.service.IokiService
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.authorization.userId
import io.reactivex.Completable

class PostAuthLanguageUpdater(
    private val userAuthRepository: UserAuthRepository,
    private val iokiService: IokiService
) : LanguageUpdater {
    override fun updateLanguage(): Completable {
        return userAuthRepository.userId
            .flatMapCompletable {
                iokiService.updateLanguage()
                    .ignoreElement()
                    .onErrorComplete()
            }
    }
}
