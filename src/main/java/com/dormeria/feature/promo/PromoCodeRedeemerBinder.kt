/*
 * Binds DefaultPromoCodeRedeemer as the PromoCodeRedeemer that DefaultPromoCodeViewModel receives.
 */
package com.dormeria.feature.promo

import dagger.Binds
import dagger.Module

@Module
internal abstract class PromoCodeRedeemerBinder {
    @Binds
    abstract fun bind(implementation: DefaultPromoCodeRedeemer): PromoCodeRedeemer
}
