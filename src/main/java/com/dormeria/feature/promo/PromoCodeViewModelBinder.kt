/*
 * Binds DefaultPromoCodeViewModel as the PromoCodeViewModel that the component returns.
 */
package com.dormeria.feature.promo

import dagger.Binds
import dagger.Module

@Module
internal abstract class PromoCodeViewModelBinder {

    @Binds
    abstract fun bind(impl: DefaultPromoCodeViewModel): PromoCodeViewModel
}
