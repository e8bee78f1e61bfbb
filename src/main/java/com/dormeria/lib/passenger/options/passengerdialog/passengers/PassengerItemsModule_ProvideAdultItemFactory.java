/*
 * Supplies the passenger dialog's optional adult item. On each get call it reads the dialog
 * arguments from a provider and passes them to the module's provideAdultItem method. The static
 * provideAdultItem lets callers pass the module and arguments directly.
 */
package com.dormeria.lib.passenger.options.passengerdialog.passengers;

import com.dormeria.lib.passenger.options.passengerdialog.Item;
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.gustavkarlsson.koptional.Optional;

public final class PassengerItemsModule_ProvideAdultItemFactory implements Factory<Optional<Item>> {
  private final PassengerItemsModule module;

  private final Provider<PassengerDialogArguments> argsProvider;

  public PassengerItemsModule_ProvideAdultItemFactory(PassengerItemsModule module,
      Provider<PassengerDialogArguments> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public Optional<Item> get() {
    // The arguments provider is queried on every call, so each get may see different arguments and
    // yields a fresh result.
    return provideAdultItem(module, argsProvider.get());
  }

  public static PassengerItemsModule_ProvideAdultItemFactory create(PassengerItemsModule module,
      Provider<PassengerDialogArguments> argsProvider) {
    return new PassengerItemsModule_ProvideAdultItemFactory(module, argsProvider);
  }

  public static Optional<Item> provideAdultItem(PassengerItemsModule instance,
      PassengerDialogArguments args) {
    // A null result from the module throws a NullPointerException here, so a missing adult item
    // has to come back as an empty Optional instead.
    return Preconditions.checkNotNullFromProvides(instance.provideAdultItem(args));
  }
}
