/*
 * Makes DefaultPromoCodeViewModel objects from two providers, one for the ApiPromoCodeType and one
 * for the PromoCodeRedeemer interface. get reads the type first, then the redeemer, and passes
 * both to the constructor, giving a new view model on each call. The redeemer is requested by its
 * interface type. Whichever binding the surrounding graph supplies for PromoCodeRedeemer is used,
 * rather than a fixed implementation.
 */
package com.dormeria.feature.promo;

import com.dormeria.api.models.ApiPromoCodeType;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPromoCodeViewModel_Factory implements Factory<DefaultPromoCodeViewModel> {
  private final Provider<ApiPromoCodeType> promoTypeProvider;

  private final Provider<PromoCodeRedeemer> redeemerProvider;

  public DefaultPromoCodeViewModel_Factory(Provider<ApiPromoCodeType> promoTypeProvider,
      Provider<PromoCodeRedeemer> redeemerProvider) {
    this.promoTypeProvider = promoTypeProvider;
    this.redeemerProvider = redeemerProvider;
  }

  @Override
  public DefaultPromoCodeViewModel get() {
    return newInstance(promoTypeProvider.get(), redeemerProvider.get());
  }

  public static DefaultPromoCodeViewModel_Factory create(
      Provider<ApiPromoCodeType> promoTypeProvider, Provider<PromoCodeRedeemer> redeemerProvider) {
    return new DefaultPromoCodeViewModel_Factory(promoTypeProvider, redeemerProvider);
  }

  public static DefaultPromoCodeViewModel newInstance(ApiPromoCodeType promoType,
      PromoCodeRedeemer redeemer) {
    return new DefaultPromoCodeViewModel(promoType, redeemer);
  }
}
