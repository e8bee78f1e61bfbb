/*
 * Wires a PromoCodeViewModel from a PromoCodeTypeModule and a BaseComponent, both of which the
 * Builder must receive before build. viewModel builds a DefaultPromoCodeViewModel from the
 * module's promo code type and a DefaultPromoCodeRedeemer, and the redeemer takes the IokiService
 * exposed by the base component. Nothing is cached: each viewModel call repeats the whole chain.
 * It makes a new redeemer and a new view model, and asks the base component for its service again.
 */
package com.dormeria.feature.promo;

import com.dormeria.BaseComponent;

import dagger.internal.Preconditions;

public final class DaggerPromoCodeViewModelComponent implements PromoCodeViewModelComponent {
  private final DaggerPromoCodeViewModelComponent promoCodeViewModelComponent = this;

  private PromoCodeTypeModule promoCodeTypeModule;

  private BaseComponent baseComponent;

  private DaggerPromoCodeViewModelComponent(PromoCodeTypeModule promoCodeTypeModuleParam,
      BaseComponent baseComponentParam) {
    initialize(promoCodeTypeModuleParam, baseComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PromoCodeTypeModule promoCodeTypeModuleParam,
      final BaseComponent baseComponentParam) {
    this.promoCodeTypeModule = promoCodeTypeModuleParam;
    this.baseComponent = baseComponentParam;
  }

  private DefaultPromoCodeRedeemer defaultPromoCodeRedeemer() {
    // checkNotNullFromComponent throws if the base component hands back null for iokiService, so
    // the redeemer never receives null along this path.
    return new DefaultPromoCodeRedeemer(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultPromoCodeViewModel defaultPromoCodeViewModel() {
    return new DefaultPromoCodeViewModel(PromoCodeTypeModule_ProvidePromoCodeTypeFactory.providePromoCodeType(promoCodeTypeModule),defaultPromoCodeRedeemer());
  }

  @Override
  public PromoCodeViewModel viewModel() {
    return defaultPromoCodeViewModel();
  }

  public static final class Builder {
    private PromoCodeTypeModule promoCodeTypeModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder promoCodeTypeModule(PromoCodeTypeModule promoCodeTypeModule) {
      this.promoCodeTypeModule = Preconditions.checkNotNull(promoCodeTypeModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class when either dependency was never set.
     * The setters already reject a null argument on their own.
     */
    public PromoCodeViewModelComponent build() {
      Preconditions.checkBuilderRequirement(promoCodeTypeModule, PromoCodeTypeModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerPromoCodeViewModelComponent(promoCodeTypeModule, baseComponent);
    }
  }
}
