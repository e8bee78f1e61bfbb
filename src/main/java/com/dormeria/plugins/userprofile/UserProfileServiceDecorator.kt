/*
 * Wraps the API service so that calls returning an authenticated user also push that user, as a
 * UserProfile, into the UserProfileUpdater. Each override delegates to the wrapped service and
 * routes the Single through onSuccessUpdateUserProfile, with a lambda that selects the user from
 * the success payload. Failed results and errors pass through unchanged.
 */
package com.dormeria.plugins.userprofile

import com.dormeria.api.decorator.IokiServiceDecorator
import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiMarketingResponse
import com.dormeria.api.models.ApiSignUpRequest
import com.dormeria.api.models.ApiUpdatePhoneNumberRequest
import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import io.reactivex.Single

class UserProfileServiceDecorator(
    iokiService: IokiService,
    private val userProfileUpdater: UserProfileUpdater
) :
    IokiServiceDecorator(iokiService) {

    override fun getUser(): Single<Result<ApiAuthenticatedUser>> =
        onSuccessUpdateUserProfile(service.getUser()) { it.data }

    override fun signUp(request: ApiSignUpRequest): Single<Result<ApiAuthenticatedUser>> =
        onSuccessUpdateUserProfile(service.signUp(request)) { it.data }

    override fun updateUser(request: ApiUpdateUserRequest): Single<Result<ApiAuthenticatedUser>> =
        onSuccessUpdateUserProfile(service.updateUser(request)) { it.data }

    /**
     * Marketing responses nest the user one level deeper, so the selector reads data.user instead
     * of data.
     */
    override fun marketingApproval(): Single<Result<ApiMarketingResponse>> =
        onSuccessUpdateUserProfile(service.marketingApproval()) { it.data.user }

    override fun marketingRejection(): Single<Result<ApiMarketingResponse>> =
        onSuccessUpdateUserProfile(service.marketingRejection()) { it.data.user }

    override fun updatePhoneNumber(request: ApiUpdatePhoneNumberRequest): Single<Result<ApiAuthenticatedUser>> =
        onSuccessUpdateUserProfile(service.updatePhoneNumber(request)) { it.data }

    // Pushes the user contained in a successful response into the profile updater.
    private fun <T> onSuccessUpdateUserProfile(
        source: Single<Result<T>>,
        authUser: (Result.Success<T>) -> ApiAuthenticatedUser
    ): Single<Result<T>> =
        source.doOnSuccess { result ->
            if (result is Result.Success) {
                // doOnSuccess runs this before the subscriber receives the result, once per
                // subscription. If update or the conversion throws, the Single signals that error
                // instead of the result.
                userProfileUpdater.update(authUser(result).toUserProfile())
            }
        }
}
