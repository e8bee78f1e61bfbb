/*
 * Wires the outdated-version feature into Dagger. The provider interface resolves to one singleton
 * AppVersionOutdatedProviderImpl, and the result interceptor joins the ApiErrorInterceptor set.
 * That interceptor receives the same provider instance, so its posts reach whoever subscribes to
 * updates.
 */
package com.dormeria.plugins.appversionoutdated

import com.dormeria.api.ApiErrorInterceptor
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
internal abstract class AppVersionOutdatedModule {

    @Binds
    @Singleton
    internal abstract fun bindAppVersionOutdatedProvider(
        provider: AppVersionOutdatedProviderImpl
    ): AppVersionOutdatedProvider

    @Binds
    @Singleton
    @IntoSet
    internal abstract fun bindAppVersionOutdatedResultInterceptor(
        interceptor: AppVersionOutdatedResultInterceptor
    ): ApiErrorInterceptor
}
