/*
 * Dagger module that assembles Retrofit from the OkHttpModule client, the injected base URL and a
 * Moshi converter. Moshi is a singleton. The converter factory and Retrofit are Reusable, so
 * Dagger may cache them but need not share one instance.
 */
package com.dormeria.api.retrofit

import com.dormeria.api.models.ApiTrack
import com.dormeria.api.models.JsonUriAdapter
import com.dormeria.api.models.TimezoneAdapter
import com.dormeria.api.models.apiFailedPaymentResponseJsonAdapter
import com.dormeria.api.service.BaseUrl
import com.dormeria.utils.datetime.MoshiInstantAdapter
import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.Reusable
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(
    includes = [OkHttpModule::class]
)
class RetrofitModule {

    @Provides
    @Singleton
    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .add(apiFailedPaymentResponseJsonAdapter())
            .add(FallbackEnum.ADAPTER_FACTORY)
            .add(MoshiInstantAdapter())
            .add(ApiTrack.Adapter())
            .add(JsonUriAdapter())
            .add(TimezoneAdapter())
            .build()

    @Provides
    @Reusable
    fun provideMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory =
        MoshiConverterFactory.create(moshi)

    @Provides
    @Reusable
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        @BaseUrl baseUrl: String,
        moshiConverterFactory: MoshiConverterFactory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
}
