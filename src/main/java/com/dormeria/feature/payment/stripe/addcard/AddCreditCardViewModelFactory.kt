package com.dormeria.feature.payment.stripe.addcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.feature.payment.stripe.StripePaymentComponent

internal class AddCreditCardViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StripePaymentComponent.build().addCreditCardViewModel() as T
}
