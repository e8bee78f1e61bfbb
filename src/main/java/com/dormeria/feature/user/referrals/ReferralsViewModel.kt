package com.dormeria.feature.user.referrals

import com.dormeria.feature.user.referrals.model.ReferralData
import com.dormeria.feature.user.referrals.model.ShareAppData
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable

abstract class ReferralsViewModel : AutoDisposingViewModel() {
    abstract val referralData: Observable<ReferralData>
    abstract val shareAppData: Observable<ShareAppData>

    abstract val progressBarVisibility: Observable<Boolean>
    abstract val retryVisible: Observable<Boolean>

    abstract val redeemVisible: Observable<Boolean>
    abstract val redeemEditTextEnabled: Observable<Boolean>
    abstract val redeemButtonEnabled: Observable<Boolean>

    /**
     * These are one-shot events, unlike the Boolean streams, which describe the current view
     * state.
     */
    abstract val actionShowRedeemedCodeMessage: Observable<Unit>
    abstract val actionShowRedeemError: Observable<Unit>
    abstract val invalidCodeMessageVisible: Observable<Boolean>

    abstract fun onCodeEntered(code: String)
    abstract fun onRedeemClicked()
    abstract fun onRetryClicked()
}
