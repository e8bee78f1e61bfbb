/*
 * Loads the data the tipping screen starts from by running the selected-product lookup and the tip
 * payment setup in parallel and merging them into one Result. Product outcomes are first reduced
 * to LoadTippingResult, and stream errors are logged and turned into a generic error, so the
 * returned Single emits a Result instead of failing.
 */
package com.dormeria.ui.screens.ride.status.tipping.actions

import com.dormeria.R
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

internal class DefaultLoadInitialTippingDataAction @Inject constructor(
    private val getSelectedProductAction: GetSelectedProductAction,
    private val loadPaymentSetupAction: LoadPaymentSetupAction,
) : LoadInitialTippingDataAction {

    /**
     * Zip waits for both sources. If both fail, the tipping check runs first, so the generic
     * message wins over the payment failure's userMessage.
     */
    override fun invoke(): Single<LoadInitialTippingDataAction.Result> =
        Singles.zip(
            loadTippingData(),
            loadPaymentSetupAction.perform(purchaseType = PurchaseType.TIP)
        ) { tippingResult, paymentResult ->
            when {
                tippingResult is LoadTippingResult.Error -> LoadInitialTippingDataAction.Result.Error(
                    TextRef.stringRes(R.string.common_error_generic)
                )
                paymentResult is LoadPaymentSetupAction.Result.Failure ->
                    LoadInitialTippingDataAction.Result.Error(paymentResult.userMessage)
                tippingResult is LoadTippingResult.Success && paymentResult is LoadPaymentSetupAction.Result.Success ->
                    LoadInitialTippingDataAction.Result.Success(
                        initialTippingData = tippingResult.tipping,
                        lastUsedPaymentMethod = paymentResult.paymentSetup.preferredPaymentMethod,
                        availablePaymentMethods = paymentResult.paymentSetup.paymentMethods
                    )
                else ->
                    LoadInitialTippingDataAction.Result.Error(TextRef.stringRes(R.string.common_error_generic))
            }
        }
            .onErrorReturn { exception ->
                logWarn(exception)
                // Also catches exceptions thrown while mapping, such as too few tip suggestions,
                // so subscribers only ever see Result values.
                LoadInitialTippingDataAction.Result.Error(TextRef.stringRes(R.string.common_error_generic))
            }

    /**
     * Takes only the first emission of the selected-product stream. An empty stream errors and
     * ends in the generic error above.
     */
    private fun loadTippingData(): Single<LoadTippingResult> =
        getSelectedProductAction()
            .firstOrError()
            .map { result ->
                when (result) {
                    GetSelectedProductAction.Result.Error ->
                        LoadTippingResult.Error
                    is GetSelectedProductAction.Result.Success -> result.product.tipping?.let {
                        // A product with no tipping data counts as an error.
                        LoadTippingResult.Success(it.mapToTipping())
                    } ?: LoadTippingResult.Error
                }
            }
}
