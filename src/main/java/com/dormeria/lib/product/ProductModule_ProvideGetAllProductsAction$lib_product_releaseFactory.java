/*
 * Supplies GetAllProductsAction through ProductModule's provider method. get() fetches a
 * BootstrapRepository from its provider and hands it, together with the stored module, to the
 * static provideGetAllProductsAction$lib_product_release, which calls the module and rejects a
 * null result. Because that method is static, a component can call the module directly without
 * holding a factory object, as DaggerProductPickerPrimerComponent does.
 */
package com.dormeria.lib.product;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory implements Factory<GetAllProductsAction> {
  private final ProductModule module;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory(
      ProductModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.module = module;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public GetAllProductsAction get() {
    return provideGetAllProductsAction$lib_product_release(module, bootstrapRepositoryProvider.get());
  }

  public static ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory create(
      ProductModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory(
        module, bootstrapRepositoryProvider);
  }

  public static GetAllProductsAction provideGetAllProductsAction$lib_product_release(
      ProductModule instance, BootstrapRepository bootstrapRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null action.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAllProductsAction$lib_product_release(bootstrapRepository));
  }
}
