/*
 * Builds the user flags update request only when call() runs, so the access token is read at that
 * moment.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiUserFlags

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal class UpdateUserFlagsCall(
  private val iokiService: DefaultIokiService,
  private val service: DefaultIokiService,
  private val request: ApiUserFlags
) : Callable<SingleSource<out Result<ApiAuthenticatedUser>>> {

  override fun call(): SingleSource<out Result<ApiAuthenticatedUser>> {
    // The request is wrapped in ApiBody and mapped by UpdateUserFlagsMapper; onErrorReturn with
    // ErrorToResult turns any stream error into a Result.
    return iokiService.iokiApi.updateUserFlags(
      service.accessToken,
      ApiBody(request)
    ).map(UpdateUserFlagsMapper<ApiAuthenticatedUser, Nothing?>(iokiService))
      .onErrorReturn(ErrorToResult)
  }
}
