/*
 * Creates a PassengerSelectionViewModel by passing a set of optional items to
 * PassengerSelectionModule.providesViewModel. An instance holds a module and a provider for the
 * item set, while the static helper takes the set directly. The component uses the static helper
 * with a set it has just built.
 */
package com.dormeria.lib.passenger.options.passengerdialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import se.gustavkarlsson.koptional.Optional;

public final class PassengerSelectionModule_ProvidesViewModelFactory implements Factory<PassengerSelectionViewModel> {
    private final PassengerSelectionModule module;

    /**
     * The set is read lazily: every get() asks this provider again, so each view model can receive
     * a different set.
     */
    private final Provider<Set<Optional<Item>>> itemsProvider;

    public PassengerSelectionModule_ProvidesViewModelFactory(PassengerSelectionModule moduleParam,
                                                             Provider<Set<Optional<Item>>> itemsProviderParam) {
        this.module = moduleParam;
        this.itemsProvider = itemsProviderParam;
    }

    @Override
    public PassengerSelectionViewModel get() {
        return providesViewModel(module, itemsProvider.get());
    }

    public static PassengerSelectionModule_ProvidesViewModelFactory create(
            PassengerSelectionModule moduleParam,
            Provider<Set<Optional<Item>>> itemsProviderParam) {
        return new PassengerSelectionModule_ProvidesViewModelFactory(moduleParam, itemsProviderParam);
    }

    /**
     * Shared by get() and the component; a null view model from the module throws here instead of
     * reaching the caller.
     */
    public static PassengerSelectionViewModel providesViewModel(PassengerSelectionModule instance,
                                                                Set<Optional<Item>> items) {
        return Preconditions.checkNotNullFromProvides(instance.providesViewModel(items));
    }
}
