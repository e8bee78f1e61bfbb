/*
 * Contributes one Optional<Item> per passenger type (adult, child, infant) to a Dagger set, empty
 * when PassengerDialogArguments disable that type. Each present item is marked selected when it
 * matches the passenger's current type.
 */
package com.dormeria.lib.passenger.options.passengerdialog.passengers

import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.lib.passenger.options.R
import com.dormeria.lib.passenger.options.passengerdialog.Item
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import com.dormeria.textref.TextRef
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

@Module
internal class PassengerItemsModule {

	@Provides
	@IntoSet
	fun provideAdultItem(args: PassengerDialogArguments): Optional<Item> {
		// When adult is the only supported type, its title becomes the generic passenger label and
		// its subtitle TextRef.EMPTY, which the adapter hides; for example,
		// supportedPassengerTypes holding just ADULT gives that generic row.
		val item = if (args.isAdultTypeEnabled()) {
			Item.Passenger(
				type = PassengerType.ADULT,
				icon = R.drawable.ic_person,
				title = if (args.getSinglePassengerType()) TextRef.stringRes(R.string.common_passenger) else TextRef.stringRes(R.string.ride_options_adult),
				subtitle = if (args.getSinglePassengerType()) TextRef.EMPTY else TextRef.stringRes(R.string.ride_options_adult_desc),
				selected = when (args.passenger?.type ?: PassengerType.ADULT) {
					// A null passenger falls back to ADULT, so with no passenger the adult row
					// starts selected.
					PassengerType.ADULT -> true
					else -> false
				}
			)
		} else null

		return optionalOf(item)
	}

	@Provides
	@IntoSet
	fun provideChildItem(
		args: PassengerDialogArguments
	): Optional<Item> {
		val item = if (args.isChildrenTypeEnabled()) {
			Item.Passenger(
				type = PassengerType.CHILD,
				icon = R.drawable.ic_child,
				title = TextRef.stringRes(R.string.ride_options_children),
				subtitle = TextRef.stringRes(R.string.ride_options_children_desc),
				selected = when (args.passenger?.type) {
					// No fallback here: a null passenger leaves the child row unselected.
					PassengerType.CHILD -> true
					else -> false
				}
			)
		} else null

		return optionalOf(item)
	}

	@Provides
	@IntoSet
	fun provideInfantsItem(
		args: PassengerDialogArguments
	): Optional<Item> {
		// Infant also requires index to be other than 0, through isInfantsTypeEnabled.
		val item = if (args.isInfantsTypeEnabled()) {
			Item.Passenger(
				type = PassengerType.INFANT,
				icon = R.drawable.ic_baby,
				title = TextRef.stringRes(R.string.ride_options_infant),
				subtitle = TextRef.stringRes(R.string.ride_options_infant_desc),
				selected = when (args.passenger?.type) {
					PassengerType.INFANT -> true
					else -> false
				}
			)
		} else null

		return optionalOf(item)
	}
}
