/*
 * Dagger module that includes GetRideActionModule, so installing it also brings the GetRideAction
 * binding.
 */
package com.dormeria.domain.ride.actions

import dagger.Module

@Module(includes = [GetRideActionModule::class])
abstract class RideActionsModule
