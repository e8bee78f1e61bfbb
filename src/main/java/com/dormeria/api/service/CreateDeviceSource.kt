/*
 * Registers a device with one API request and maps the reply to Result<ApiDeviceResponse>.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiDeviceRequest
import com.dormeria.api.models.ApiDeviceResponse
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class CreateDeviceSource<V>(private val apiService: DefaultIokiService, private val service: DefaultIokiService, private val deviceRequest: ApiDeviceRequest) : Callable<SingleSource<out Result<ApiDeviceResponse>>> {
    override fun call(): SingleSource<out Result<ApiDeviceResponse>> {
        // The access token is read from service per call. ErrorToResult replaces any upstream or
        // mapping error with a Result value.
        return apiService.iokiApi.createDevice(service.accessToken, ApiBody(deviceRequest))
                .map(CreateDeviceMapper<ApiDeviceResponse, Any>(apiService))
                .onErrorReturn(ErrorToResult)
    }
}
