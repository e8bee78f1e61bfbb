/*
 * Provides two Locale bindings under separate qualifiers, one read from a string resource and one
 * from the device configuration. It also binds the LanguageUpdater interface to an implementation.
 */
package com.dormeria.dagger

import android.content.Context
import android.os.Build

import com.dormeria.api.service.IokiService
import com.dormeria.libraries.R
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.userlanguage.LanguageUpdater
import com.dormeria.plugins.userlanguage.PostAuthLanguageUpdater

import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.util.Locale

@Module
class LanguageModule {

    @Provides
    @ProductLocale
    fun providePlacesLocale(context: Context): Locale = provideLocale(context)

    private fun provideLocale(context: Context): Locale {
        // The binding is unscoped, so each injection reads the resource again. A tag such as de-DE
        // yields German, Germany.
        val languageTag = context.getString(R.string.location_language_tag)
        return Locale.forLanguageTag(languageTag)
    }

    @Provides
    @Device
    @Reusable
    fun provideDeviceLocale(context: Context): Locale {
        // From API 24 the configuration holds a locale list, and index 0 is the user's top
        // preferred locale.
        return if (Build.VERSION.SDK_INT >= 24)
            context.resources.configuration.locales.get(0)
        else
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
    }

    /**
     * Binds LanguageUpdater to a PostAuthLanguageUpdater built from the two injected dependencies.
     */
    @Provides
    @Reusable
    fun provideLanguageUpdater(
        userAuthRepository: UserAuthRepository,
        iokiService: IokiService,
    ): LanguageUpdater = PostAuthLanguageUpdater(userAuthRepository, iokiService)
}
