/*
 * Gathers everything the referral screen starts with by running four actions together and merging
 * their results into one Success. The data is combined only when every result is a Success, and
 * any Error or Interrupted from any of them yields a single Error.
 */
package com.dormeria.feature.user.referrals.actions

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

internal class DefaultGetInitialReferralDataAction @Inject constructor(
    private val canRedeemReferralCodeAction: CanRedeemReferralCodeAction,
    private val getAppUrlAction: GetAppUrlAction,
    private val getReferralDataAction: GetReferralDataAction,
    private val getProductNameAction: GetProductNameAction
) : GetInitialReferralDataAction {

    /**
     * Zip emits only once all four actions have emitted.
     */
    override fun invoke(): Single<GetInitialReferralDataAction.Result> =
        Singles
            .zip(
                canRedeemReferralCodeAction(),
                getAppUrlAction(),
                getReferralDataAction(),
                getProductNameAction()
            ) { canRedeemReferralCodeResult, appUrlResult, referralDataResult, productNameResult ->
                if (canRedeemReferralCodeResult is CanRedeemReferralCodeAction.Result.Success &&
                    appUrlResult is GetAppUrlAction.Result.Success &&
                    referralDataResult is GetReferralDataAction.Result.Success &&
                    productNameResult is GetProductNameAction.Result.Success
                ) {
                    // canRedeem is passed through unchanged, so Success(false) still yields
                    // Success, because only the result type, not its value, decides the branch.
                    GetInitialReferralDataAction.Result.Success(
                        productName = productNameResult.productName,
                        description = referralDataResult.description,
                        invitesLeft = referralDataResult.invitesLeft,
                        code = referralDataResult.code,
                        url = appUrlResult.url,
                        canRedeem = canRedeemReferralCodeResult.canRedeem
                    ) as GetInitialReferralDataAction.Result
                } else {
                    // Interrupted results are not kept apart here and collapse into Error like
                    // failures do.
                    GetInitialReferralDataAction.Result.Error
                }
            }
}
