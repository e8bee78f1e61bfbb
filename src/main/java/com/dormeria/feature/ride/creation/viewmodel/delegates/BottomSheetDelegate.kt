/*
 * Supplies RideCreationFragment's bottom sheet content as a stream; BottomSheetDelegateModule
 * binds DefaultBottomSheetDelegate to it.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent
import io.reactivex.Observable

internal interface BottomSheetDelegate {

    val bottomSheetContent: Observable<BottomSheetContent<RideCreationFragment>>
}
