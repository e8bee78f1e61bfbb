/*
 * Gathers the on-screen button behaviour in one object: the menu icon, the my-location button,
 * back button visibility and clicks, and ride state tracking. Kotlin interface delegation sends
 * each call to its injected delegate, with no logic added here.
 */
package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonClickDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonVisibilityDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.MenuIconDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.MyLocationButtonDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.RideStateTrackingDelegate
import javax.inject.Inject

/**
 * One instance per ride creation component. BackButtonClickDelegate is also implemented by
 * MainViewModel, and whether the two share one delegate instance depends on how that delegate is
 * bound in the component.
 */
@RideCreationScope
internal class ButtonsViewModel @Inject constructor(
    menuIconDelegate: MenuIconDelegate,
    myLocationButtonDelegate: MyLocationButtonDelegate,
    backButtonVisibilityDelegate: BackButtonVisibilityDelegate,
    backButtonClickDelegate: BackButtonClickDelegate,
    rideStateTrackingDelegate: RideStateTrackingDelegate,
) : MenuIconDelegate by menuIconDelegate,
    MyLocationButtonDelegate by myLocationButtonDelegate,
    BackButtonVisibilityDelegate by backButtonVisibilityDelegate,
    BackButtonClickDelegate by backButtonClickDelegate,
    RideStateTrackingDelegate by rideStateTrackingDelegate
