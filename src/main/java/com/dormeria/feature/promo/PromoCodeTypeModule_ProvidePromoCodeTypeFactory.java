/*
 * Supplies the ApiPromoCodeType by calling providePromoCodeType on the stored PromoCodeTypeModule
 * each time get runs. DaggerPromoCodeViewModelComponent calls the static form directly. That form
 * throws NullPointerException when the module returns null, so a null type never reaches the view
 * model.
 */
package com.dormeria.feature.promo;

import com.dormeria.api.models.ApiPromoCodeType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromoCodeTypeModule_ProvidePromoCodeTypeFactory implements Factory<ApiPromoCodeType> {
  private final PromoCodeTypeModule module;

  public PromoCodeTypeModule_ProvidePromoCodeTypeFactory(PromoCodeTypeModule module) {
    this.module = module;
  }

  @Override
  public ApiPromoCodeType get() {
    return providePromoCodeType(module);
  }

  public static PromoCodeTypeModule_ProvidePromoCodeTypeFactory create(PromoCodeTypeModule module) {
    return new PromoCodeTypeModule_ProvidePromoCodeTypeFactory(module);
  }

  public static ApiPromoCodeType providePromoCodeType(PromoCodeTypeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePromoCodeType());
  }
}
