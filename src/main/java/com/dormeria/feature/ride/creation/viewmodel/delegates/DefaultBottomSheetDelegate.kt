/*
 * Chooses the bottom sheet shown for each ride-creation state. Every knot state is mapped to one
 * of the injected content instances, or to the loading content while starting. The Origin and
 * Destination qualifiers tell apart the two location-selection instances. The destination step
 * switches to fixed-station content when the state requires a station.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.dagger.Destination
import com.dormeria.dagger.Origin
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.BookingBottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.FixedStationBottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LoadingBottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.OptionsBottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.TimeSelectionBottomSheetContent
import com.dormeria.feature.ride.creation.utils.destinationMustBeStation
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

@RideCreationScope
internal class DefaultBottomSheetDelegate @Inject constructor(
    knot: CompositeKnot<State>,
    private val timeSelectionContent: TimeSelectionBottomSheetContent,
    @Origin private val originSelectionBottomSheetContent: LocationSelectionBottomSheetContent,
    @Destination private val destinationSelectionBottomSheetContent: LocationSelectionBottomSheetContent,
    private val fixedStationBottomSheetContent: FixedStationBottomSheetContent,
    private val optionsBottomSheetContent: OptionsBottomSheetContent,
    private val bookingBottomSheetContent: BookingBottomSheetContent
) : BottomSheetDelegate {
    /**
     * Emits only when the selected content is not equal to the previous selection, so state
     * changes that keep the same step do not push the sheet again.
     */
    override val bottomSheetContent: Observable<BottomSheetContent<RideCreationFragment>> = knot.state.map {
        selectContent(it)
    }.distinctUntilChanged()

    /**
     * The when branches cover each subtype of State and of Step, so a new step type must be given
     * content here.
     */
    private fun selectContent(state: State): BottomSheetContent<RideCreationFragment> = when (state) {
        is State.Starting -> LoadingBottomSheetContent
        is State.Ready -> when (state.step) {
            is Step.Time -> timeSelectionContent
            is Step.Origin -> originSelectionBottomSheetContent
            is Step.Destination -> if (state.destinationMustBeStation) {
                // When destinationMustBeStation is true, the user picks from fixed stations rather
                // than choosing a free location.
                fixedStationBottomSheetContent
            } else {
                // Otherwise the same location-selection content type is used, but the
                // Destination-qualified instance.
                destinationSelectionBottomSheetContent
            }
            is Step.Options -> optionsBottomSheetContent
            is Step.Booking -> bookingBottomSheetContent
        }
    }
}
