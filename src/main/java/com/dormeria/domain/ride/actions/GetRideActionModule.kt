/*
 * Dagger binding that supplies an injected DefaultGetRideAction wherever GetRideAction is
 * requested.
 */
package com.dormeria.domain.ride.actions

import dagger.Binds
import dagger.Module

@Module
interface GetRideActionModule {
    @Binds
    fun bindGetRideAction(action: DefaultGetRideAction): GetRideAction
}
