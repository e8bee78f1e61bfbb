/*
 * When bindViewModel is called, the view model's bottomSheetContent stream is handed to the
 * fragment's bind.
 */
package com.dormeria.feature.ride.creation.fragment

import com.dormeria.feature.ride.creation.viewmodel.BottomSheetViewModel

internal class BottomSheetFragmentHelper(
    private val fragment: RideCreationFragment,
    private val viewModel: BottomSheetViewModel,
) : FragmentHelper {
    override fun bindViewModel() {
        fragment.bind(viewModel.bottomSheetContent)
    }
}
