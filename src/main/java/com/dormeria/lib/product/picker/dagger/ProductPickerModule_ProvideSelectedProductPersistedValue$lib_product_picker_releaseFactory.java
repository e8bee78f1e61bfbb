/*
 * Supplies the PersistedValue<String> for the selected product id by passing Android
 * SharedPreferences to ProductPickerModule. get() resolves SharedPreferences from its provider on
 * every call and hands it, with the module, to the static provide method. That method throws if
 * the module returns null.
 */
package com.dormeria.lib.product.picker.dagger;

import android.content.SharedPreferences;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory implements Factory<PersistedValue<String>> {
  private final ProductPickerModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory(
      ProductPickerModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PersistedValue<String> get() {
    // Each call reaches the module method again. DaggerProductPickerPrimerComponent bypasses this
    // instance method and calls the static one directly.
    return provideSelectedProductPersistedValue$lib_product_picker_release(module, sharedPreferencesProvider.get());
  }

  public static ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory create(
      ProductPickerModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory(
        module, sharedPreferencesProvider);
  }

  public static PersistedValue<String> provideSelectedProductPersistedValue$lib_product_picker_release(
      ProductPickerModule instance, SharedPreferences sharedPreferences) {
    // A null PersistedValue from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedProductPersistedValue$lib_product_picker_release(sharedPreferences));
  }
}
