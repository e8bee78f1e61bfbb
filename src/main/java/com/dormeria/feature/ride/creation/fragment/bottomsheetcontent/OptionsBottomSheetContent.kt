package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.OptionsDelegate
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent
import com.dormeria.textref.TextRef
import com.dormeria.utils.changeAccessibilityClickActionCallout
import com.dormeria.utils.extensions.visible
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class OptionsBottomSheetContent @Inject constructor(
    private val viewModel: OptionsDelegate
) : BottomSheetContent<RideCreationFragment> {
    @LayoutRes
    override val layoutResource = R.layout.content_options

    override val accessibilityHeader = TextRef.stringRes(R.string.ride_options_title_accessibility_announcement)

    override fun initView(fragment: RideCreationFragment, view: View) {
        // extraSpaceVisible is read once when the view is set up. A later change does not show or
        // hide the group.
        view.findViewById<Group>(R.id.extraSpaceGroup).visible(viewModel.extraSpaceVisible)

        // Replaces the action that accessibility services announce for a click on the passenger
        // count.
        view.findViewById<TextView>(R.id.passengersTextView).changeAccessibilityClickActionCallout(
            view.context.getString(R.string.accessibility_ride_options_number_of_passengers_click_action)
        )
    }

    /**
     * Click handlers are wired before the subscriptions. The subscriptions go into the caller's
     * disposables.
     */
    override fun bind(fragment: RideCreationFragment, view: View, disposables: CompositeDisposable) {
        view.bind(viewModel)
        viewModel.bind(fragment, disposables, view)
    }
}
