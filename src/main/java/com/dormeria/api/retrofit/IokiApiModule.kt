/*
 * Dagger module that builds the IokiApi service and the error-body parser as singletons from the
 * same Retrofit instance that RetrofitModule supplies.
 */
package com.dormeria.api.retrofit

import com.dormeria.api.IokiApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(
    includes = [RetrofitModule::class]
)
class IokiApiModule {

    @Provides
    @Singleton
    fun provideIokiApi(retrofit: Retrofit): IokiApi = retrofit.create(IokiApi::class.java)

    @Provides
    @Singleton
    fun provideApiErrorParser(retrofit: Retrofit): ApiErrorsParser =
        RetrofitApiErrorsParser(retrofit)
}
