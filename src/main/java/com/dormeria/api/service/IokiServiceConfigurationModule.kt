/*
 * Dagger module built from the connection settings passed to its constructor. It exposes the base
 * URL under the BaseUrl qualifier and one NetClientHeader that combines those settings with the
 * fixed API version.
 */
package com.dormeria.api.service

import dagger.Module
import dagger.Provides
import java.util.UUID
import javax.inject.Singleton

@Module
class IokiServiceConfigurationModule(
    private val baseUrl: String,
    private val clientIdentifier: String,
    private val clientSecret: String,
    private val clientVersion: String
) {

    @BaseUrl
    @Provides
    fun provideBaseUrl(): String = baseUrl

    @Provides
    @Singleton
    fun provideNetClientHeader() = NetClientHeader(
        apiVersion = API_VERSION,
        clientIdentifier = clientIdentifier,
        clientSecret = clientSecret,
        clientVersion = clientVersion,
        debugIdentifier = UUID.randomUUID().toString()
    )
}
