/*
 * Builds the SharedPreferenceListener<String> for the selected product id by passing Android
 * SharedPreferences to ProductPickerModule. get() reads SharedPreferences from its provider on
 * every call. It forwards that object, with the module, to the static provide method, whose null
 * check guarantees a non-null listener.
 */
package com.dormeria.lib.product.picker.dagger;

import android.content.SharedPreferences;

import com.dormeria.utils.rx.SharedPreferenceListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductPickerModule_ProvideSelectedProductIdListener$lib_product_picker_releaseFactory implements Factory<SharedPreferenceListener<String>> {
  private final ProductPickerModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProductPickerModule_ProvideSelectedProductIdListener$lib_product_picker_releaseFactory(
      ProductPickerModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferenceListener<String> get() {
    // Nothing is cached, so each get() call invokes the module method again. Any single-instance
    // behaviour has to come from the provider or the component that uses this factory.
    return provideSelectedProductIdListener$lib_product_picker_release(module, sharedPreferencesProvider.get());
  }

  public static ProductPickerModule_ProvideSelectedProductIdListener$lib_product_picker_releaseFactory create(
      ProductPickerModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProductPickerModule_ProvideSelectedProductIdListener$lib_product_picker_releaseFactory(
        module, sharedPreferencesProvider);
  }

  public static SharedPreferenceListener<String> provideSelectedProductIdListener$lib_product_picker_release(
      ProductPickerModule instance, SharedPreferences sharedPreferences) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedProductIdListener$lib_product_picker_release(sharedPreferences));
  }
}
