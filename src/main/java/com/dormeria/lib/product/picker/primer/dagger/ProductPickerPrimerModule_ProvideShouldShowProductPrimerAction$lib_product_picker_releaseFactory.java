/*
 * Supplies ShouldShowProductPickerPrimerAction through ProductPickerPrimerModule, feeding it three
 * dependencies: the get-all products action, the selected product id listener and the save
 * selected product action. get() resolves each provider once per call, in that order, and passes
 * the results with the stored module to the static provide method. That method delegates to the
 * module and rejects a null result. The other factories in the product and product picker packages
 * produce these three types, so a component can chain them into this one.
 */
package com.dormeria.lib.product.picker.primer.dagger;

import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction;
import com.dormeria.utils.rx.SharedPreferenceListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductPickerPrimerModule_ProvideShouldShowProductPrimerAction$lib_product_picker_releaseFactory implements Factory<ShouldShowProductPickerPrimerAction> {
  /**
   * The module instance whose provide method this factory delegates to; the same object is used on
   * every get().
   */
  private final ProductPickerPrimerModule module;

  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  /**
   * Supplies the String preference listener that the module receives as its
   * selectedProductIdListener argument.
   */
  private final Provider<SharedPreferenceListener<String>> selectedProductIdListenerProvider;

  private final Provider<SaveSelectedProductAction> saveSelectedProductActionProvider;

  public ProductPickerPrimerModule_ProvideShouldShowProductPrimerAction$lib_product_picker_releaseFactory(
      ProductPickerPrimerModule module,
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<SharedPreferenceListener<String>> selectedProductIdListenerProvider,
      Provider<SaveSelectedProductAction> saveSelectedProductActionProvider) {
    this.module = module;
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.selectedProductIdListenerProvider = selectedProductIdListenerProvider;
    this.saveSelectedProductActionProvider = saveSelectedProductActionProvider;
  }

  @Override
  public ShouldShowProductPickerPrimerAction get() {
    // Three provider lookups happen on each call, and if any of them throws, the module method is
    // never reached.
    return provideShouldShowProductPrimerAction$lib_product_picker_release(module, getAllProductsActionProvider.get(), selectedProductIdListenerProvider.get(), saveSelectedProductActionProvider.get());
  }

  public static ProductPickerPrimerModule_ProvideShouldShowProductPrimerAction$lib_product_picker_releaseFactory create(
      ProductPickerPrimerModule module,
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<SharedPreferenceListener<String>> selectedProductIdListenerProvider,
      Provider<SaveSelectedProductAction> saveSelectedProductActionProvider) {
    return new ProductPickerPrimerModule_ProvideShouldShowProductPrimerAction$lib_product_picker_releaseFactory(
        module, getAllProductsActionProvider, selectedProductIdListenerProvider, saveSelectedProductActionProvider);
  }

  public static ShouldShowProductPickerPrimerAction provideShouldShowProductPrimerAction$lib_product_picker_release(
      ProductPickerPrimerModule instance, GetAllProductsAction getAllProductsAction,
      SharedPreferenceListener<String> selectedProductIdListener,
      SaveSelectedProductAction saveSelectedProductAction) {
    // A null from the module method raises a NullPointerException here instead of returning null
    // to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideShouldShowProductPrimerAction$lib_product_picker_release(getAllProductsAction, selectedProductIdListener, saveSelectedProductAction));
  }
}
