package com.dormeria.feature.user.referrals.actions

import com.dormeria.api.service.Result

// The backend answers an unknown or unusable referral code with 422 Unprocessable Entity
internal fun Result.Error.Api.isInvalidReferralCode(): Boolean =
    httpStatusCode == 422
