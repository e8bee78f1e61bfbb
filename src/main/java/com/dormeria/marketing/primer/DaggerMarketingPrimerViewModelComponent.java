/*
 * Builds MarketingPrimerViewModel instances from a MarketingComponent supplied through Builder.
 * build refuses to run until that component is set, and each viewModel call constructs a new
 * DefaultMarketingPrimerViewModel around the SetMarketingForUserAction the component returns,
 * failing if that action is null.
 */
package com.dormeria.marketing.primer;

import com.dormeria.marketing.MarketingComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerMarketingPrimerViewModelComponent implements MarketingPrimerViewModelComponent {
  private final MarketingComponent marketingComponent;

  private final DaggerMarketingPrimerViewModelComponent marketingPrimerViewModelComponent = this;

  private DaggerMarketingPrimerViewModelComponent(MarketingComponent marketingComponentParam) {
    this.marketingComponent = marketingComponentParam;


  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultMarketingPrimerViewModel defaultMarketingPrimerViewModel() {
    // Builds a new view model on every call and caches nothing, so two calls give distinct objects
    // that hold whatever action the component hands back each time.
    return new DefaultMarketingPrimerViewModel(Preconditions.checkNotNullFromComponent(marketingComponent.setMarketingForUserAction()));
  }

  @Override
  public MarketingPrimerViewModel viewModel() {
    return defaultMarketingPrimerViewModel();
  }

  public static final class Builder {
    private MarketingComponent marketingComponent;

    private Builder() {
    }

    public Builder marketingComponent(MarketingComponent marketingComponent) {
      // Rejects null at once, so the error points at this call instead of surfacing later in
      // build.
      this.marketingComponent = Preconditions.checkNotNull(marketingComponent);
      return this;
    }

    public MarketingPrimerViewModelComponent build() {
      // Throws IllegalStateException if marketingComponent was never set on this builder.
      Preconditions.checkBuilderRequirement(marketingComponent, MarketingComponent.class);
      return new DaggerMarketingPrimerViewModelComponent(marketingComponent);
    }
  }
}
