/*
 * Creates the promo view model for ViewModelProvider by building a fresh component for the given
 * type on each call. modelClass is ignored, so the unchecked cast holds only when
 * PromoCodeViewModel, or one of its supertypes, is requested.
 */
package com.dormeria.feature.promo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.api.models.ApiPromoCodeType

internal class PromoCodeViewModelFactory(private val type: ApiPromoCodeType) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerPromoCodeViewModelComponent.builder()
        .baseComponent(BaseComponent.instance)
        .promoCodeTypeModule(PromoCodeTypeModule(type))
        .build()
        .viewModel() as T
}
