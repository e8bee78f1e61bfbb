/*
 * Supplies PassengerDialogArguments by calling provideArguments on a PassengerSelectionModule. It
 * works either through an instance bound to one module, via get(), or through the static helper,
 * which the component calls directly. A null result from the module raises an error and is not
 * passed on.
 */
package com.dormeria.lib.passenger.options.passengerdialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassengerSelectionModule_ProvideArgumentsFactory implements Factory<PassengerDialogArguments> {
    private final PassengerSelectionModule module;

    public PassengerSelectionModule_ProvideArgumentsFactory(PassengerSelectionModule moduleParam) {
        this.module = moduleParam;
    }

    @Override
    public PassengerDialogArguments get() {
        return provideArguments(module);
    }

    public static PassengerSelectionModule_ProvideArgumentsFactory create(
            PassengerSelectionModule moduleParam) {
        return new PassengerSelectionModule_ProvideArgumentsFactory(moduleParam);
    }

    /**
     * Both paths end here; checkNotNullFromProvides throws if the module method returns null.
     */
    public static PassengerDialogArguments provideArguments(PassengerSelectionModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideArguments());
    }
}
