/*
 * Dagger module that provides DemonstrateSlideRepository backed by a shared-preferences boolean
 * under HAS_DEMONSTRATED_SLIDE. The boolean defaults to false, so the slide stays due until it is
 * registered.
 */
package com.dormeria.feature.messagecenter

import android.content.SharedPreferences
import com.dormeria.lib.local.storage.persistedBoolean
import dagger.Module
import dagger.Provides

@Module
internal class PeekManagerModule {
    @Provides
    fun providePeekManager(sharedPreferences: SharedPreferences): DemonstrateSlideRepository =
        DefaultDemonstrateSlideRepository(
            hasDemonstratedSlide =
            sharedPreferences.persistedBoolean(
                "HAS_DEMONSTRATED_SLIDE",
                false,
            ),
        )
}
