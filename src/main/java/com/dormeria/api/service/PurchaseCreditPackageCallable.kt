/*
 * Buys a credit package by sending the given package wrapped in ApiBody, authorised with
 * tokenService's access token, and emits the result as a Result value rather than an error signal.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPurchasedCreditPackage
import com.dormeria.api.models.ApiPurchasingCreditPackage
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class PurchaseCreditPackageCallable(private val service: DefaultIokiService,
                                             private val tokenService: DefaultIokiService,
                                             private val purchasingPackage: ApiPurchasingCreditPackage) : Callable<SingleSource<out Result<ApiPurchasedCreditPackage>>> {

    /**
     * The API client and mapper come from service, while the token comes from tokenService. The
     * two may be the same instance. A thrown mapping failure is caught by onErrorReturn like a
     * network error.
     */
    override fun call() = service.iokiApi
        .purchaseCreditPackage(tokenService.accessToken, ApiBody(purchasingPackage))
        .map(PurchaseCreditPackageResponseMapper(service))
        .onErrorReturn(ErrorToResult)
}
