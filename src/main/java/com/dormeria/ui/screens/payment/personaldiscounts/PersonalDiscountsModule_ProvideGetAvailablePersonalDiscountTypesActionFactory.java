/*
 * Adapts PersonalDiscountsModule's provideGetAvailablePersonalDiscountTypesAction method to
 * Dagger's Factory interface, feeding it a PersonalDiscountsProvider taken from an injected
 * provider.
 */
package com.dormeria.ui.screens.payment.personaldiscounts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalDiscountsModule_ProvideGetAvailablePersonalDiscountTypesActionFactory implements Factory<GetAvailablePersonalDiscountTypesAction> {
  private final PersonalDiscountsModule module;

  private final Provider<PersonalDiscountsProvider> personalDiscountProvider;

  public PersonalDiscountsModule_ProvideGetAvailablePersonalDiscountTypesActionFactory(
      PersonalDiscountsModule module,
      Provider<PersonalDiscountsProvider> personalDiscountProvider) {
    this.module = module;
    this.personalDiscountProvider = personalDiscountProvider;
  }

  @Override
  public GetAvailablePersonalDiscountTypesAction get() {
    // The PersonalDiscountsProvider is fetched again on each call, so whether the same one is
    // reused depends on that provider.
    return provideGetAvailablePersonalDiscountTypesAction(module, personalDiscountProvider.get());
  }

  /**
   * Static counterpart of the constructor; the given module instance is kept for every later
   * get().
   */
  public static PersonalDiscountsModule_ProvideGetAvailablePersonalDiscountTypesActionFactory create(
      PersonalDiscountsModule module,
      Provider<PersonalDiscountsProvider> personalDiscountProvider) {
    return new PersonalDiscountsModule_ProvideGetAvailablePersonalDiscountTypesActionFactory(module, personalDiscountProvider);
  }

  public static GetAvailablePersonalDiscountTypesAction provideGetAvailablePersonalDiscountTypesAction(
      PersonalDiscountsModule instance, PersonalDiscountsProvider personalDiscountProvider) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // callers never receive a null action.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAvailablePersonalDiscountTypesAction(personalDiscountProvider));
  }
}
