/*
 * Fetches the user's purchased credit packages with the token read from tokenSource at call time.
 * ServiceCreditPackagesMapper converts the response with T set to List<ApiPurchasedCreditPackage>,
 * and ErrorToResult turns any stream error into a Result.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiPurchasedCreditPackage
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class ServiceCreditPackagesCallable<V>(
        private val service: DefaultIokiService,
        private val tokenSource: DefaultIokiService
) : Callable<SingleSource<out Result<List<ApiPurchasedCreditPackage>>>> {
    override fun call() = service.iokiApi
            .getServiceCreditPackages(tokenSource.accessToken)
            .map(ServiceCreditPackagesMapper<List<ApiPurchasedCreditPackage>, V>(service))
            .onErrorReturn(ErrorToResult)
}
