/*
 * Dagger module that serves a single ApiBootstrap passed in at construction, plus its provider,
 * products and client info, so every binding comes from that same object. The @JvmName annotations
 * give the internal provider methods explicit JVM names.
 */
package com.dormeria.lib.bootstrap

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiProvider
import dagger.Module
import dagger.Provides

@Module
class BootstrapModule(private val apiBootstrap: ApiBootstrap) {

    @Provides
    @JvmName("provideBootstrap\$lib_bootstrap_release")
    internal fun provideBootstrap(): ApiBootstrap {
        return apiBootstrap
    }

    @Provides
    @JvmName("provideProvider\$lib_bootstrap_release")
    internal fun provideProvider(): ApiProvider {
        // Each provider reads the stored bootstrap on every call; nothing is cached here.
        return apiBootstrap.provider
    }

    @Provides
    @JvmName("provideProducts\$lib_bootstrap_release")
    internal fun provideProducts(): List<ApiProduct> {
        return apiBootstrap.products
    }

    @Provides
    @JvmName("provideClientInfo\$lib_bootstrap_release")
    internal fun provideClientInfo(): ApiClientInfo {
        return apiBootstrap.client
    }
}
