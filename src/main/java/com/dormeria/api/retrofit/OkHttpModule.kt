/*
 * Dagger module that builds the single OkHttpClient used for API calls. Injected interceptors are
 * added first, then one more interceptor stamps each request with fixed headers for content type,
 * device locale and the client values from NetClientHeader. Read, connect and write timeouts are
 * each 20 seconds. A 10 MiB disk cache in the app cache directory is attached unless the module
 * was built with cachingEnabled set to false.
 */
package com.dormeria.api.retrofit

import android.content.Context
import com.dormeria.api.service.NetClientHeader
import com.dormeria.dagger.Device
import dagger.Module
import dagger.Provides
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
class OkHttpModule(private val cachingEnabled: Boolean = true) {
    @Provides
    @Singleton
    fun provideOkHttpClient(
        clientHeader: NetClientHeader,
        @Device locale: Locale,
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        context: Context,
    ): OkHttpClient {
        // Header values are captured once, when the client is built. addHeader appends, so a
        // header already on the request gains a second value.
        val headers = linkedMapOf(
            "Accept" to "application/json",
            "Accept-Language" to locale.toLanguageTag(),
            "X-Api-Version" to clientHeader.apiVersion,
            "X-Client-Identifier" to clientHeader.clientIdentifier,
            "X-Client-Version" to clientHeader.clientVersion,
            "X-Client-Secret" to clientHeader.clientSecret,
            "X-Debug-Identifier" to clientHeader.debugIdentifier
        )

        return OkHttpClient.Builder()
            .addInterceptors(interceptors)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply {
                if (cachingEnabled) {
                    cache(Cache(context.cacheDir, CACHE_SIZE_BYTES))
                }
            }
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request()
                        .newBuilder()
                        .apply { headers.forEach { (k, v) -> addHeader(k, v) } }
                        .build()
                )
            }
            .build()
    }
}

private fun OkHttpClient.Builder.addInterceptors(interceptors: Set<Interceptor>) = apply {
    interceptors.forEach { addInterceptor(it) }
}

private const val CACHE_SIZE_BYTES = 10L * 1024L * 1024L

private const val TIMEOUT_SECONDS = 20L
