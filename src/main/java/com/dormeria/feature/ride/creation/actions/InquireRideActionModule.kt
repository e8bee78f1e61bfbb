/*
 * Dagger binding that supplies DefaultInquireRideAction wherever InquireRideAction is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class InquireRideActionModule {
    @Binds
    abstract fun bind(implementation: DefaultInquireRideAction): InquireRideAction
}
