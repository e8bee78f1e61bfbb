package com.dormeria.plugins.bootstrap

import com.dormeria.api.models.ApiBootstrap
import io.reactivex.Single

/**
 * Both the interface and its method are deprecated, so implementing or calling them warns.
 */
@Deprecated(message = "Inject bootstrap parts from BootstrapComponent instead")
interface BootstrapRepository {

    /**
     * Returns a [Single] with the [ApiBootstrap] of the current user.
     */
    @Deprecated(message = "Inject bootstrap parts from BootstrapComponent instead")
    fun getBootstrap(): Single<ApiBootstrap>
}
