/*
 * Wires the product picker primer object graph. A Builder collects three modules and a
 * BaseComponent, fills in default module instances, and produces this component. getViewModel()
 * builds a ProductPickerPrimerViewModel by chaining the private helpers: BootstrapRepository and
 * SharedPreferences come from the BaseComponent and pass through ProductModule and
 * ProductPickerModule to form the get-all and save actions. Those actions then reach
 * InternalProductPickerPrimerModule. Nothing is stored between calls, so every call rebuilds the
 * whole chain.
 */
package com.dormeria.lib.product.picker.primer.dagger;

import com.dormeria.BaseComponent;
import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.ProductModule;
import com.dormeria.lib.product.ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory;
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory;
import com.dormeria.lib.product.picker.primer.ProductPickerPrimerViewModel;

import dagger.internal.Preconditions;

public final class DaggerProductPickerPrimerComponent implements ProductPickerPrimerComponent {
  private final ProductModule productModule;

  /**
   * Supplies the BootstrapRepository and SharedPreferences. It is required, unlike the modules,
   * because the builder has no way to create one.
   */
  private final BaseComponent baseComponent;

  private final ProductPickerModule productPickerModule;

  private final InternalProductPickerPrimerModule internalProductPickerPrimerModule;

  private final DaggerProductPickerPrimerComponent productPickerPrimerComponent = this;

  /**
   * The constructor is private, so instances come only from Builder.build(), which ensures that no
   * argument is null.
   */
  private DaggerProductPickerPrimerComponent(ProductPickerModule productPickerModuleParam,
      InternalProductPickerPrimerModule internalProductPickerPrimerModuleParam,
      ProductModule productModuleParam, BaseComponent baseComponentParam) {
    this.internalProductPickerPrimerModule = internalProductPickerPrimerModuleParam;
    this.productModule = productModuleParam;
    this.baseComponent = baseComponentParam;
    this.productPickerModule = productPickerModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private GetAllProductsAction getAllProductsAction() {
    // checkNotNullFromComponent throws if BaseComponent returns a null repository, before
    // ProductModule ever sees it.
    return ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory.provideGetAllProductsAction$lib_product_release(productModule, Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private PersistedValue<String> selectedProductIdPersistedValueOfString(
      ) {
    // Each call produces a new value from the module, and the SharedPreferences from BaseComponent
    // is null-checked first.
    return ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory.provideSelectedProductPersistedValue$lib_product_picker_release(productPickerModule, Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences()));
  }

  private SaveSelectedProductAction saveSelectedProductAction(
      ) {
    // The save action is built on a persisted value freshly obtained from the helper above, not on
    // a stored one.
    return ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory.provideSaveSelectedProductAction$lib_product_picker_release(productPickerModule, selectedProductIdPersistedValueOfString());
  }

  @Override
  public ProductPickerPrimerViewModel getViewModel() {
    // Calls getAllProductsAction() and then saveSelectedProductAction(), each of which rebuilds
    // its dependencies through the module methods, and passes both to the view model provider.
    return InternalProductPickerPrimerModule_ProvideProductPickerPrimerViewModelFactory.provideProductPickerPrimerViewModel(internalProductPickerPrimerModule, getAllProductsAction(), saveSelectedProductAction());
  }

  /**
   * Collects the component's inputs. Each setter rejects null immediately and returns the builder
   * so that calls can be chained.
   */
  public static final class Builder {
    private ProductPickerModule productPickerModule;

    private InternalProductPickerPrimerModule internalProductPickerPrimerModule;

    private ProductModule productModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder productPickerModule(ProductPickerModule productPickerModule) {
      this.productPickerModule = Preconditions.checkNotNull(productPickerModule);
      return this;
    }

    public Builder internalProductPickerPrimerModule(
        InternalProductPickerPrimerModule internalProductPickerPrimerModule) {
      this.internalProductPickerPrimerModule = Preconditions.checkNotNull(internalProductPickerPrimerModule);
      return this;
    }

    public Builder productModule(ProductModule productModule) {
      this.productModule = Preconditions.checkNotNull(productModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Each missing module is created with its no-argument constructor, but a missing BaseComponent
     * makes checkBuilderRequirement throw an IllegalStateException. For example, builder().build()
     * fails, while builder().baseComponent(b).build() succeeds with three default modules.
     */
    public ProductPickerPrimerComponent build() {
      if (productPickerModule == null) {
        this.productPickerModule = new ProductPickerModule();
      }
      if (internalProductPickerPrimerModule == null) {
        this.internalProductPickerPrimerModule = new InternalProductPickerPrimerModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerProductPickerPrimerComponent(productPickerModule, internalProductPickerPrimerModule, productModule, baseComponent);
    }
  }
}
