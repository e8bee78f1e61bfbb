/*
 * Supplies the passenger dialog's optional infants item. Each get call pulls the dialog arguments
 * from the provider and forwards them to the module's provideInfantsItem method. The static
 * provideInfantsItem serves callers that pass module and arguments themselves.
 */
package com.dormeria.lib.passenger.options.passengerdialog.passengers;

import com.dormeria.lib.passenger.options.passengerdialog.Item;
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.gustavkarlsson.koptional.Optional;

public final class PassengerItemsModule_ProvideInfantsItemFactory implements Factory<Optional<Item>> {
  private final PassengerItemsModule module;

  private final Provider<PassengerDialogArguments> argsProvider;

  public PassengerItemsModule_ProvideInfantsItemFactory(PassengerItemsModule module,
      Provider<PassengerDialogArguments> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public Optional<Item> get() {
    // Arguments are fetched per call rather than stored, so repeated get calls can produce
    // different items.
    return provideInfantsItem(module, argsProvider.get());
  }

  public static PassengerItemsModule_ProvideInfantsItemFactory create(PassengerItemsModule module,
      Provider<PassengerDialogArguments> argsProvider) {
    return new PassengerItemsModule_ProvideInfantsItemFactory(module, argsProvider);
  }

  public static Optional<Item> provideInfantsItem(PassengerItemsModule instance,
      PassengerDialogArguments args) {
    // A null from the module throws a NullPointerException here, so an empty Optional is how the
    // module signals that no infants item applies.
    return Preconditions.checkNotNullFromProvides(instance.provideInfantsItem(args));
  }
}
