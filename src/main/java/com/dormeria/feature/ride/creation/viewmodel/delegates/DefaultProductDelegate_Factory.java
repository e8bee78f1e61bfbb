/*
 * Builds DefaultProductDelegate instances from four injected providers: a product id string, and
 * actions that read the selected product, get a recommended map viewport and update the selected
 * product. The constructor only stores the providers, so nothing is resolved until get() runs.
 * Each get() call resolves all four afresh and passes them to newInstance, which is where this
 * class calls the delegate constructor. create is a static wrapper around the constructor, and
 * newInstance lets callers that already hold the four values skip the providers.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.actions.GetRecommendedMapViewportAction;
import com.dormeria.feature.ride.creation.actions.UpdateSelectedProductAction;
import com.dormeria.lib.product.picker.action.GetSelectedProductAction;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger's Factory, which extends Provider, so this object can be passed wherever a
 * Provider of DefaultProductDelegate is expected.
 */
public final class DefaultProductDelegate_Factory implements Factory<DefaultProductDelegate> {
  private final Provider<String> productIdProvider;

  private final Provider<GetSelectedProductAction> getSelectedProductActionProvider;

  private final Provider<GetRecommendedMapViewportAction> getRecommendedMapViewportActionProvider;

  private final Provider<UpdateSelectedProductAction> updateSelectedProductActionProvider;

  /**
   * No provider is null-checked here, so a null one only fails with a NullPointerException when
   * get() dereferences it.
   */
  public DefaultProductDelegate_Factory(Provider<String> productIdProvider,
      Provider<GetSelectedProductAction> getSelectedProductActionProvider,
      Provider<GetRecommendedMapViewportAction> getRecommendedMapViewportActionProvider,
      Provider<UpdateSelectedProductAction> updateSelectedProductActionProvider) {
    this.productIdProvider = productIdProvider;
    this.getSelectedProductActionProvider = getSelectedProductActionProvider;
    this.getRecommendedMapViewportActionProvider = getRecommendedMapViewportActionProvider;
    this.updateSelectedProductActionProvider = updateSelectedProductActionProvider;
  }

  @Override
  public DefaultProductDelegate get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order on
    // every call. A new delegate is built each time and never cached.
    return newInstance(productIdProvider.get(), getSelectedProductActionProvider.get(), getRecommendedMapViewportActionProvider.get(), updateSelectedProductActionProvider.get());
  }

  public static DefaultProductDelegate_Factory create(Provider<String> productIdProvider,
      Provider<GetSelectedProductAction> getSelectedProductActionProvider,
      Provider<GetRecommendedMapViewportAction> getRecommendedMapViewportActionProvider,
      Provider<UpdateSelectedProductAction> updateSelectedProductActionProvider) {
    return new DefaultProductDelegate_Factory(productIdProvider, getSelectedProductActionProvider, getRecommendedMapViewportActionProvider, updateSelectedProductActionProvider);
  }

  /**
   * Every parameter type is distinct, so passing arguments in the wrong order fails to compile
   * instead of silently miswiring the delegate.
   */
  public static DefaultProductDelegate newInstance(String productId,
      GetSelectedProductAction getSelectedProductAction,
      GetRecommendedMapViewportAction getRecommendedMapViewportAction,
      UpdateSelectedProductAction updateSelectedProductAction) {
    return new DefaultProductDelegate(productId, getSelectedProductAction, getRecommendedMapViewportAction, updateSelectedProductAction);
  }
}
