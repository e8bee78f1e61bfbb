/*
 * Supplies the booking step's bottom-sheet content for RideCreationFragment: its layout, an
 * accessibility header, and a bind step that links the sheet's views and the injected
 * BookingViewModel in both directions, with every subscription tied to the given
 * CompositeDisposable.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.BookingViewModel
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent
import com.dormeria.textref.TextRef
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

internal class BookingBottomSheetContent @Inject constructor(
    private val viewModel: BookingViewModel,
) : BottomSheetContent<RideCreationFragment> {

    override val layoutResource: Int = R.layout.content_booking
    override val accessibilityHeader: TextRef = TextRef.stringRes(R.string.ride_creation_booking_title)

    override fun initView(fragment: RideCreationFragment, view: View) {
        super.initView(fragment, view)
    }

    override fun bind(fragment: RideCreationFragment, view: View, disposables: CompositeDisposable) {
        // Click listeners are set first, then the view model's streams are subscribed, so clearing
        // the disposables stops all view updates.
        view.bind(fragment, viewModel)
        viewModel.bind(fragment, disposables, view)
    }
}
