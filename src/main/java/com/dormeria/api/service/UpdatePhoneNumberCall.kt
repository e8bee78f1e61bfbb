/*
 * Builds the phone number update request only when call() runs, so the access token is read at
 * that moment rather than at construction.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiUpdatePhoneNumberRequest

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal class UpdatePhoneNumberCall(
  private val iokiService: DefaultIokiService,
  private val service: DefaultIokiService,
  private val request: ApiUpdatePhoneNumberRequest
) : Callable<SingleSource<out Result<ApiAuthenticatedUser>>> {

  override fun call(): SingleSource<out Result<ApiAuthenticatedUser>> {
    // Wraps the request in ApiBody, maps the response with UpdatePhoneNumberMapper, and
    // onErrorReturn turns any stream error into a Result through ErrorToResult.
    return iokiService.iokiApi.updatePhoneNumber(
      service.accessToken,
      ApiBody(request)
    ).map(UpdatePhoneNumberMapper<ApiAuthenticatedUser, Nothing?>(iokiService))
      .onErrorReturn(ErrorToResult)
  }
}
