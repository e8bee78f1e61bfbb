/*
 * Exposes the bottom sheet delegate as a scoped view model by forwarding every interface call to
 * the injected delegate.
 */
package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.BottomSheetDelegate
import javax.inject.Inject

@RideCreationScope
internal class BottomSheetViewModel @Inject constructor(
    bottomSheetDelegate: BottomSheetDelegate,
) : BottomSheetDelegate by bottomSheetDelegate
