/*
 * Supplies the promo code type given at construction to the graph, where DefaultPromoCodeViewModel
 * injects it and passes it on every redeem call.
 */
package com.dormeria.feature.promo

import com.dormeria.api.models.ApiPromoCodeType
import dagger.Module
import dagger.Provides

@Module
internal class PromoCodeTypeModule(private val type: ApiPromoCodeType) {
    @Provides
    fun providePromoCodeType(): ApiPromoCodeType {
        return type
    }
}
