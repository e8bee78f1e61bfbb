/*
 * Updates the user's language and reports completion through a Completable.
 */
package com.dormeria.plugins.userlanguage

import io.reactivex.Completable

interface LanguageUpdater {
    fun updateLanguage(): Completable
}
