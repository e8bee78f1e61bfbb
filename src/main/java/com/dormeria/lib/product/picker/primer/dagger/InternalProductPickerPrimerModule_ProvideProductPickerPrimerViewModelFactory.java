/*
 * Creates ProductPickerPrimerViewModel instances from a GetAllProductsAction and a
 * SaveSelectedProductAction via InternalProductPickerPrimerModule. get() pulls both actions from
 * their providers, get-all first, and passes them with the stored module to the static provide
 * method. DaggerProductPickerPrimerComponent.getViewModel() calls that static method directly with
 * actions it built itself, so the provider fields are not involved on that path.
 */
package com.dormeria.lib.product.picker.primer.dagger;

import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;
import com.dormeria.lib.product.picker.primer.ProductPickerPrimerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalProductPickerPrimerModule_ProvideProductPickerPrimerViewModelFactory implements Factory<ProductPickerPrimerViewModel> {
  private final InternalProductPickerPrimerModule module;

  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  private final Provider<SaveSelectedProductAction> saveSelectedProductActionProvider;

  public InternalProductPickerPrimerModule_ProvideProductPickerPrimerViewModelFactory(
      InternalProductPickerPrimerModule module,
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<SaveSelectedProductAction> saveSelectedProductActionProvider) {
    this.module = module;
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.saveSelectedProductActionProvider = saveSelectedProductActionProvider;
  }

  @Override
  public ProductPickerPrimerViewModel get() {
    // Nothing here stores a previous result, so every call reaches the module method again with
    // newly requested actions.
    return provideProductPickerPrimerViewModel(module, getAllProductsActionProvider.get(), saveSelectedProductActionProvider.get());
  }

  public static InternalProductPickerPrimerModule_ProvideProductPickerPrimerViewModelFactory create(
      InternalProductPickerPrimerModule module,
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<SaveSelectedProductAction> saveSelectedProductActionProvider) {
    return new InternalProductPickerPrimerModule_ProvideProductPickerPrimerViewModelFactory(
        module, getAllProductsActionProvider, saveSelectedProductActionProvider);
  }

  public static ProductPickerPrimerViewModel provideProductPickerPrimerViewModel(
      InternalProductPickerPrimerModule instance, GetAllProductsAction getAllProductsAction,
      SaveSelectedProductAction saveSelectedProductAction) {
    // Throws a NullPointerException if the module returns null, so the component's getViewModel()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductPickerPrimerViewModel(getAllProductsAction, saveSelectedProductAction));
  }
}
