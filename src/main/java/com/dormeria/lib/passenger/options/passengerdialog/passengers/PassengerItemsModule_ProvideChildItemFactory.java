/*
 * Supplies the passenger dialog's optional child item. Each get call takes the dialog arguments
 * from the provider and hands them to the module's provideChildItem method. The static
 * provideChildItem does the same for callers that already hold a module and arguments.
 */
package com.dormeria.lib.passenger.options.passengerdialog.passengers;

import com.dormeria.lib.passenger.options.passengerdialog.Item;
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.gustavkarlsson.koptional.Optional;

public final class PassengerItemsModule_ProvideChildItemFactory implements Factory<Optional<Item>> {
  private final PassengerItemsModule module;

  private final Provider<PassengerDialogArguments> argsProvider;

  public PassengerItemsModule_ProvideChildItemFactory(PassengerItemsModule module,
      Provider<PassengerDialogArguments> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public Optional<Item> get() {
    // The provider is read anew on each get, so the item always reflects the arguments current at
    // that moment.
    return provideChildItem(module, argsProvider.get());
  }

  public static PassengerItemsModule_ProvideChildItemFactory create(PassengerItemsModule module,
      Provider<PassengerDialogArguments> argsProvider) {
    return new PassengerItemsModule_ProvideChildItemFactory(module, argsProvider);
  }

  public static Optional<Item> provideChildItem(PassengerItemsModule instance,
      PassengerDialogArguments args) {
    // The module must not return null; it returns an empty Optional for no item, otherwise this
    // check throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChildItem(args));
  }
}
