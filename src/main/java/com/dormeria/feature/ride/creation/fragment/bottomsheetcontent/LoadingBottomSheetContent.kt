/*
 * Shows the loading layout in a bottom sheet hosted by any Fragment, overriding only the layout
 * resource.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.dormeria.feature.ride.creation.R
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent

object LoadingBottomSheetContent : BottomSheetContent<Fragment> {
    @LayoutRes
    override val layoutResource: Int = R.layout.content_loading
}
