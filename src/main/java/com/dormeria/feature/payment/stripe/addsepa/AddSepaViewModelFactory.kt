package com.dormeria.feature.payment.stripe.addsepa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.feature.payment.stripe.StripePaymentComponent

internal class AddSepaViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StripePaymentComponent.build().addSepaViewModel() as T
}
