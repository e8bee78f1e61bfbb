/*
 * Dagger module that builds one Moshi-backed Retrofit client for the status page API and provides
 * both the API and the incident provider as singletons. The Moshi, OkHttp and Retrofit instances
 * are created once per module instance during construction. Both provide methods draw from that
 * one Retrofit, so the API gets a single base URL and the provider gets the fixed component id.
 */
package com.dormeria.lib.incidents.dagger

import com.dormeria.lib.incidents.IncidentProvider
import com.dormeria.lib.incidents.StatusPageIncidentProvider
import com.dormeria.lib.incidents.data.Api
import com.dormeria.utils.datetime.MoshiInstantAdapter
import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class IncidentModule(private val addApiLogging: Boolean) {

    /**
     * FallbackEnum lets annotated enums fall back to a default instead of failing on unknown JSON
     * values; the Instant adapter handles timestamps.
     */
    private val moshi = Moshi.Builder()
        .add(FallbackEnum.ADAPTER_FACTORY)
        .add(MoshiInstantAdapter())
        .build()

    private val moshiConverterFactory = MoshiConverterFactory.create(moshi)
    private val okHttpClient: OkHttpClient
    private val retrofit: Retrofit

    init {
         okHttpClient = OkHttpClient.Builder().apply {
            if (addApiLogging) {
                // BODY level logs full request and response bodies, and is added only when
                // addApiLogging is true.
                addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            }
        }.build()

        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("dormeria.statuspage.url") ?: "https://status.example/")
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    @Provides
    @Singleton
    @JvmName("provideIncidentProvider\$lib_incidents_release")
    internal fun provideIncidentProvider(
        api: Api
    ): IncidentProvider {
        return StatusPageIncidentProvider(
            componentId = STATUS_PAGE_COMPONENT_ID,
            service = api
        )
    }

    @Provides
    @Singleton
    @JvmName("provideStatusPageApi\$lib_incidents_release")
    internal fun provideStatusPageApi(): Api = retrofit.create(Api::class.java)
}
