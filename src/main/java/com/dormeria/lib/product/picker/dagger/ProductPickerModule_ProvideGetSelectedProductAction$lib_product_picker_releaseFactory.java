/*
 * Produces GetSelectedProductAction by passing two dependencies to ProductPickerModule: a
 * GetAllProductsAction and a SharedPreferenceListener<String>. get() resolves both providers in
 * argument order and forwards the results, with the stored module, to the static provide method.
 * That method invokes the module method and throws if it returns null.
 */
package com.dormeria.lib.product.picker.dagger;

import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.picker.action.GetSelectedProductAction;
import com.dormeria.utils.rx.SharedPreferenceListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductPickerModule_ProvideGetSelectedProductAction$lib_product_picker_releaseFactory implements Factory<GetSelectedProductAction> {
  private final ProductPickerModule module;

  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  /**
   * This listener's value reaches the module as the selectedProductIdListener argument of the
   * static provide method.
   */
  private final Provider<SharedPreferenceListener<String>> selectedProductIdListenerProvider;

  public ProductPickerModule_ProvideGetSelectedProductAction$lib_product_picker_releaseFactory(
      ProductPickerModule module,
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<SharedPreferenceListener<String>> selectedProductIdListenerProvider) {
    this.module = module;
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.selectedProductIdListenerProvider = selectedProductIdListenerProvider;
  }

  @Override
  public GetSelectedProductAction get() {
    // Both providers are queried each time get() runs, getAllProductsActionProvider first. Each
    // call therefore uses whatever instances those providers return at that moment.
    return provideGetSelectedProductAction$lib_product_picker_release(module, getAllProductsActionProvider.get(), selectedProductIdListenerProvider.get());
  }

  public static ProductPickerModule_ProvideGetSelectedProductAction$lib_product_picker_releaseFactory create(
      ProductPickerModule module,
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<SharedPreferenceListener<String>> selectedProductIdListenerProvider) {
    return new ProductPickerModule_ProvideGetSelectedProductAction$lib_product_picker_releaseFactory(
        module, getAllProductsActionProvider, selectedProductIdListenerProvider);
  }

  public static GetSelectedProductAction provideGetSelectedProductAction$lib_product_picker_release(
      ProductPickerModule instance, GetAllProductsAction getAllProductsAction,
      SharedPreferenceListener<String> selectedProductIdListener) {
    // If the module method returns null, a NullPointerException is raised here instead of a null
    // action being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideGetSelectedProductAction$lib_product_picker_release(getAllProductsAction, selectedProductIdListener));
  }
}
