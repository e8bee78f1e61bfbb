/*
 * Dagger module that builds the IokiService in two steps. It first creates a bare
 * DefaultIokiService under the Undecorated qualifier from the API, error parser, auth header
 * provider and interceptor set. It then provides the unqualified service by wrapping that instance
 * with every decorator factory bound into the set.
 */
package com.dormeria.api.service

import com.dormeria.api.ApiErrorInterceptor
import com.dormeria.api.IokiApi
import com.dormeria.api.decorator.IokiServiceDecoratorFactory
import com.dormeria.api.retrofit.ApiErrorsParser
import com.dormeria.api.retrofit.IokiApiModule
import com.dormeria.plugins.authorization.AuthHeaderProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [IokiApiModule::class])
class IokiServiceModule {

    @Undecorated
    @Provides
    @Singleton
    @JvmName("provideUndecoratedIokiService\$libraries_release")
    internal fun provideUndecoratedIokiService(
        authHeaderProvider: AuthHeaderProvider,
        iokiApi: IokiApi,
        errorParser: ApiErrorsParser,
        interceptors: Set<@JvmSuppressWildcards ApiErrorInterceptor>
    ): IokiService = DefaultIokiService(iokiApi, errorParser, authHeaderProvider, interceptors)

    @Provides
    @Singleton
    @JvmName("provideIokiService\$libraries_release")
    internal fun provideIokiService(
        @Undecorated service: IokiService,
        decoratorFactories: Set<@JvmSuppressWildcards IokiServiceDecoratorFactory>
    ): IokiService = decoratorFactories.fold(service, { decorated, decoratorFactory ->
        decoratorFactory.createDecorator(decorated)
    })
}
