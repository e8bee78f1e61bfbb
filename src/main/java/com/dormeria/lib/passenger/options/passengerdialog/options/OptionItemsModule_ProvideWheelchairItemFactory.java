/*
 * Returns the wheelchair option item from OptionItemsModule for given dialog arguments. It offers
 * a Factory instance that pulls arguments from a provider on each get(), and a static method the
 * component calls directly with arguments from the selection module.
 */
package com.dormeria.lib.passenger.options.passengerdialog.options;

import com.dormeria.lib.passenger.options.passengerdialog.Item;
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.gustavkarlsson.koptional.Optional;

public final class OptionItemsModule_ProvideWheelchairItemFactory implements Factory<Optional<Item>> {
    private final OptionItemsModule module;

    /**
     * The factory holds only the provider, so each get() reads whatever arguments it returns at
     * that moment.
     */
    private final Provider<PassengerDialogArguments> argsProvider;

    public OptionItemsModule_ProvideWheelchairItemFactory(OptionItemsModule moduleParam,
                                                          Provider<PassengerDialogArguments> argsProviderParam) {
        this.module = moduleParam;
        this.argsProvider = argsProviderParam;
    }

    /**
     * Reads the arguments, then uses the static helper, so both paths run the same null check.
     */
    @Override
    public Optional<Item> get() {
        return provideWheelchairItem(module, argsProvider.get());
    }

    public static OptionItemsModule_ProvideWheelchairItemFactory create(OptionItemsModule moduleParam,
                                                                        Provider<PassengerDialogArguments> argsProviderParam) {
        return new OptionItemsModule_ProvideWheelchairItemFactory(moduleParam, argsProviderParam);
    }

    /**
     * The module must return an Optional, empty when the option does not apply; a null return
     * throws here and never reaches the item set.
     */
    public static Optional<Item> provideWheelchairItem(OptionItemsModule instance,
                                                       PassengerDialogArguments args) {
        return Preconditions.checkNotNullFromProvides(instance.provideWheelchairItem(args));
    }
}
