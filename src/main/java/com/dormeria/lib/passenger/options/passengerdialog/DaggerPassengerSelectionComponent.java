/*
 * Builds a PassengerSelectionViewModel from three modules. The nested builder collects the modules
 * and the component stores them. Each getViewModel call asks the selection module for dialog
 * arguments, passes them to eight item providers, gathers the optional items into one set and
 * gives that set to the view-model provider. Nothing is cached, so every call builds fresh
 * arguments, items and view model. Only the selection module must be supplied; the two item
 * modules fall back to instances made with their no-argument constructors.
 */
package com.dormeria.lib.passenger.options.passengerdialog;

import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsModule;
import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsModule_ProvideBahncardItemFactory;
import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsModule_ProvideBluebadgeItemFactory;
import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsModule_ProvidePublicTransportItemFactory;
import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsModule_ProvideWalkerItemFactory;
import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsModule_ProvideWheelchairItemFactory;
import com.dormeria.lib.passenger.options.passengerdialog.passengers.PassengerItemsModule;
import com.dormeria.lib.passenger.options.passengerdialog.passengers.PassengerItemsModule_ProvideAdultItemFactory;
import com.dormeria.lib.passenger.options.passengerdialog.passengers.PassengerItemsModule_ProvideChildItemFactory;
import com.dormeria.lib.passenger.options.passengerdialog.passengers.PassengerItemsModule_ProvideInfantsItemFactory;

import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Set;

import se.gustavkarlsson.koptional.Optional;

public final class DaggerPassengerSelectionComponent implements PassengerSelectionComponent {
    /**
     * The three module fields are fixed at construction and read by every provider method below;
     * build() checks or fills each one first, so none is null here.
     */
    private final PassengerSelectionModule passengerSelectionModule;

    private final PassengerItemsModule passengerItemsModule;

    private final OptionItemsModule optionItemsModule;

    private final DaggerPassengerSelectionComponent passengerSelectionComponent = this;

    private DaggerPassengerSelectionComponent(PassengerSelectionModule passengerSelectionModuleParam,
                                              PassengerItemsModule passengerItemsModuleParam,
                                              OptionItemsModule optionItemsModuleParam) {
        this.passengerSelectionModule = passengerSelectionModuleParam;
        this.passengerItemsModule = passengerItemsModuleParam;
        this.optionItemsModule = optionItemsModuleParam;

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each item method fetches the arguments anew instead of sharing one instance, so
     * provideArguments on the selection module runs eight times per getViewModel call, once for
     * each item.
     */
    private Optional<Item> provideAdultItem() {
        return PassengerItemsModule_ProvideAdultItemFactory.provideAdultItem(passengerItemsModule, PassengerSelectionModule_ProvideArgumentsFactory.provideArguments(passengerSelectionModule));
    }

    private Optional<Item> provideChildItem() {
        return PassengerItemsModule_ProvideChildItemFactory.provideChildItem(passengerItemsModule, PassengerSelectionModule_ProvideArgumentsFactory.provideArguments(passengerSelectionModule));
    }

    private Optional<Item> provideInfantsItem() {
        return PassengerItemsModule_ProvideInfantsItemFactory.provideInfantsItem(passengerItemsModule, PassengerSelectionModule_ProvideArgumentsFactory.provideArguments(passengerSelectionModule));
    }

    /**
     * The three passenger items above come from passengerItemsModule, and the five option items
     * from here down come from optionItemsModule; all eight receive arguments from the same
     * selection module.
     */
    private Optional<Item> provideBahncardItem() {
        return OptionItemsModule_ProvideBahncardItemFactory.provideBahncardItem(optionItemsModule, PassengerSelectionModule_ProvideArgumentsFactory.provideArguments(passengerSelectionModule));
    }

    private Optional<Item> provideBluebadgeItem() {
        return OptionItemsModule_ProvideBluebadgeItemFactory.provideBluebadgeItem(optionItemsModule, PassengerSelectionModule_ProvideArgumentsFactory.provideArguments(passengerSelectionModule));
    }

    private Optional<Item> providePublicTransportItem() {
        return OptionItemsModule_ProvidePublicTransportItemFactory.providePublicTransportItem(optionItemsModule, PassengerSelectionModule_ProvideArgumentsFactory.provideArguments(passengerSelectionModule));
    }

    private Optional<Item> provideWheelchairItem() {
        return OptionItemsModule_ProvideWheelchairItemFactory.provideWheelchairItem(optionItemsModule, PassengerSelectionModule_ProvideArgumentsFactory.provideArguments(passengerSelectionModule));
    }

    private Optional<Item> provideWalkerItem() {
        return OptionItemsModule_ProvideWalkerItemFactory.provideWalkerItem(optionItemsModule, PassengerSelectionModule_ProvideArgumentsFactory.provideArguments(passengerSelectionModule));
    }

    /**
     * An absent item still adds its Optional wrapper, so a missing item stays visible as an empty
     * entry. The result is a Set, so it has no guaranteed order and equal entries collapse into
     * one; for example, two equal empty Optionals leave seven elements, not eight.
     */
    private Set<Optional<Item>> setOfOptionalOfItem() {
        return SetBuilder.<Optional<Item>>newSetBuilder(8).add(provideAdultItem()).add(provideChildItem()).add(provideInfantsItem()).add(provideBahncardItem()).add(provideBluebadgeItem()).add(providePublicTransportItem()).add(provideWheelchairItem()).add(provideWalkerItem()).build();
    }

    /**
     * The item set is fully built before the view-model provider runs; a null from the module's
     * providesViewModel makes that provider throw instead of returning null.
     */
    @Override
    public PassengerSelectionViewModel getViewModel() {
        return PassengerSelectionModule_ProvidesViewModelFactory.providesViewModel(passengerSelectionModule, setOfOptionalOfItem());
    }

    /**
     * Each setter rejects null at once through checkNotNull and returns the builder for chaining;
     * calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private PassengerSelectionModule passengerSelectionModule;

        private PassengerItemsModule passengerItemsModule;

        private OptionItemsModule optionItemsModule;

        private Builder() {
        }

        public Builder passengerSelectionModule(PassengerSelectionModule passengerSelectionModuleParam) {
            this.passengerSelectionModule = Preconditions.checkNotNull(passengerSelectionModuleParam);
            return this;
        }

        public Builder passengerItemsModule(PassengerItemsModule passengerItemsModuleParam) {
            this.passengerItemsModule = Preconditions.checkNotNull(passengerItemsModuleParam);
            return this;
        }

        public Builder optionItemsModule(OptionItemsModule optionItemsModuleParam) {
            this.optionItemsModule = Preconditions.checkNotNull(optionItemsModuleParam);
            return this;
        }

        /**
         * Throws if passengerSelectionModule was never set. Defaults for the two item modules are
         * stored back on the builder, so a second build() reuses the same default instances.
         */
        public PassengerSelectionComponent build() {
            Preconditions.checkBuilderRequirement(passengerSelectionModule, PassengerSelectionModule.class);
            if (passengerItemsModule == null) {
                this.passengerItemsModule = new PassengerItemsModule();
            }
            if (optionItemsModule == null) {
                this.optionItemsModule = new OptionItemsModule();
            }
            return new DaggerPassengerSelectionComponent(passengerSelectionModule, passengerItemsModule, optionItemsModule);
        }
    }
}
