/*
 * Accepts a replacement user profile; the module binds this to the repository that also exposes
 * profiles.
 */
package com.dormeria.plugins.userprofile

interface UserProfileUpdater {
    fun update(userProfile: UserProfile)
}
