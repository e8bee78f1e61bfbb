/*
 * Exposes the current user profile as a stream of optionals, plus an extension that keeps only
 * present profiles.
 */
package com.dormeria.plugins.userprofile

import com.dormeria.utils.extensions.mapPresent
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

interface UserProfileRepository {
    val userProfile: Observable<Optional<UserProfile>>
}

val UserProfileRepository.presentUserProfile: Observable<UserProfile>
    get() = userProfile.mapPresent()
