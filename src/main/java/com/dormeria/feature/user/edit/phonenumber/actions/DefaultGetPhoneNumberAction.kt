/*
 * Maps each user-profile emission to a phone-number result: Success with the profile's number when
 * a profile is present, Failure when it is empty.
 */
package com.dormeria.feature.user.edit.phonenumber.actions

import com.dormeria.plugins.userprofile.UserProfileRepository
import io.reactivex.Observable
import javax.inject.Inject

internal class DefaultGetPhoneNumberAction @Inject constructor(private val userProfileRepository: UserProfileRepository) :
    GetPhoneNumberAction {

    override fun invoke(): Observable<GetPhoneNumberAction.Result> {
        return userProfileRepository.userProfile
            .map { userProfile ->
                if (userProfile.isPresent) {
                    GetPhoneNumberAction.Result.Success(userProfile.valueUnsafe.phoneNumber)
                } else {
                    GetPhoneNumberAction.Result.Failure
                }
            }
            .onErrorReturn {
                GetPhoneNumberAction.Result.Failure
            }
    }
}
