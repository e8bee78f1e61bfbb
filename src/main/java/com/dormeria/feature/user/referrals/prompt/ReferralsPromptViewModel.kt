package com.dormeria.feature.user.referrals.prompt

import com.dormeria.feature.user.referrals.model.ReferralData
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable

/**
 * The fragment depends only on these streams; the concrete implementation is supplied through
 * Dagger.
 */
abstract class ReferralsPromptViewModel : AutoDisposingViewModel() {
    abstract val referralData: Observable<ReferralData>
    abstract val loading: Observable<Boolean>
    abstract val error: Observable<Unit>
    abstract val closeAndShareButtonEnabled: Observable<Boolean>
}
