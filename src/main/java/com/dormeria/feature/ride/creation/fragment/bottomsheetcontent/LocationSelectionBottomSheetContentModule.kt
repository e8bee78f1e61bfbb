/*
 * Provides two Dagger bindings of LocationSelectionBottomSheetContent that share the same
 * LocationSelectionDelegate type and are told apart by qualifier: @Origin gets a Departure sheet
 * and @Destination an Arrival sheet. Injection sites must name the qualifier, because this module
 * provides no unqualified binding.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import com.dormeria.dagger.Destination
import com.dormeria.dagger.Origin
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate
import dagger.Module
import dagger.Provides

@Module
internal class LocationSelectionBottomSheetContentModule {
    @Provides
    @Origin
    fun provideOriginContent(
        viewModel: LocationSelectionDelegate
    ): LocationSelectionBottomSheetContent {
        return LocationSelectionBottomSheetContent(viewModel, Lounge.Departure)
    }

    @Provides
    @Destination
    fun provideDestinationContent(
        viewModel: LocationSelectionDelegate
    ): LocationSelectionBottomSheetContent {
        return LocationSelectionBottomSheetContent(viewModel, Lounge.Arrival)
    }
}
