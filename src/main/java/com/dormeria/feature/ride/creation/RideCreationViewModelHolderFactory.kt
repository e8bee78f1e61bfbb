/*
 * Builds the ride-creation view-model holder for ViewModelProvider by assembling a Dagger
 * component from the app-wide singleton components plus a KnotModule seeded with this factory's
 * StartData. Each create call builds a fresh component graph, and the holder is the only class it
 * can produce.
 */
package com.dormeria.feature.ride.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.feature.ride.creation.viewmodel.RideCreationViewModelHolder
import com.dormeria.lib.navigation.drawer.DrawerComponent
import com.dormeria.lib.product.ProductComponent
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import com.dormeria.marketing.MarketingComponent

class RideCreationViewModelHolderFactory(
    private val startData: StartData
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes only for RideCreationViewModelHolder or one of its supertypes;
        // any other class makes check throw IllegalStateException.
        check(modelClass.isAssignableFrom(RideCreationViewModelHolder::class.java)) {
            "Unknown ViewModel class $modelClass"
        }

        // StartData reaches the graph only through KnotModule, so it is fixed when the factory is
        // constructed.
        return modelClass.cast(
            DaggerRideCreationComponent.builder()
                .productPickerComponent(ProductPickerComponent.instance)
                .drawerComponent(DrawerComponent.instance)
                .baseComponent(BaseComponent.instance)
                .paymentActionsComponent(PaymentActionsComponent.instance)
                .productComponent(ProductComponent.instance)
                .marketingComponent(MarketingComponent.instance)
                .knotModule(KnotModule(startData = startData))
                .build()
                .viewModelHolder()
        )!!
    }
}
