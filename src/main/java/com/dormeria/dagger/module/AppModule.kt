/*
 * Supplies the application id and version name as plain strings, told apart only by their
 * qualifiers.
 */
package com.dormeria.dagger.module

import com.dormeria.dagger.AppId
import com.dormeria.dagger.AppVersionName
import dagger.Module
import dagger.Provides

@Module
class AppModule {

    @Provides
    @AppId
    fun providesAppId(): String = "com.dormeria.postauto"

    @Provides
    @AppVersionName
    fun providesAppVersionName(): String = "3.12.0"
}
