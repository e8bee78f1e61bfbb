/*
 * Supplies SaveSelectedProductAction from ProductPickerModule, given a PersistedValue<String>
 * obtained from the stored provider. get() resolves that provider on each call and passes the
 * value to the static provide method, which delegates to the module and rejects a null result.
 * create() builds the factory from a module and a provider.
 */
package com.dormeria.lib.product.picker.dagger;

import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory implements Factory<SaveSelectedProductAction> {
  private final ProductPickerModule module;

  /**
   * Its value reaches the module as the selectedProductIdPersistedValue argument of the static
   * provide method.
   */
  private final Provider<PersistedValue<String>> persistedValueProvider;

  public ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory(
      ProductPickerModule module, Provider<PersistedValue<String>> persistedValueProvider) {
    this.module = module;
    this.persistedValueProvider = persistedValueProvider;
  }

  @Override
  public SaveSelectedProductAction get() {
    return provideSaveSelectedProductAction$lib_product_picker_release(module, persistedValueProvider.get());
  }

  public static ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory create(
      ProductPickerModule module, Provider<PersistedValue<String>> persistedValueProvider) {
    return new ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory(
        module, persistedValueProvider);
  }

  public static SaveSelectedProductAction provideSaveSelectedProductAction$lib_product_picker_release(
      ProductPickerModule instance, PersistedValue<String> selectedProductIdPersistedValue) {
    // A null return from the module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveSelectedProductAction$lib_product_picker_release(selectedProductIdPersistedValue));
  }
}
