/*
 * Contributes the toggle options (Bahncard, Bluebadge, public transport ticket, wheelchair,
 * walker) to a Dagger set of Optional<Item>, each provider reading PassengerDialogArguments. A
 * provider yields an empty Optional when the constraints disable its option, so the set can hold
 * empties alongside present items. An option's checked flag comes from the passenger's matching
 * field and is false when passenger is null.
 */
package com.dormeria.lib.passenger.options.passengerdialog.options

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
internal class OptionItemsModule {

	@Provides
	@IntoSet
	fun provideBahncardItem(
		args: PassengerDialogArguments
	): Optional<Item> {
		// Example: bahncardSupported false gives an empty Optional; true with a null passenger
		// gives an unchecked item.
		val item = if (args.constraints.bahncardSupported) {
			Item.Option(
				type = Item.PassengerOption.Bahncard,
				icon = R.drawable.ic_bahn_card,
				title = TextRef.stringRes(R.string.ride_options_bahncard),
				checked = args.passenger?.bahncard == true
			)
		} else null

		// optionalOf turns the null from a disabled option into an empty Optional.
		return optionalOf(item)
	}

	@Provides
	@IntoSet
	fun provideBluebadgeItem(
		args: PassengerDialogArguments
	): Optional<Item> {
		val item = if (args.constraints.bluebadgeSupported) {
			Item.Option(
				type = Item.PassengerOption.Bluebadge,
				icon = R.drawable.ic_blue_badge,
				title = TextRef.stringRes(R.string.ride_options_bluebadge),
				checked = args.passenger?.bluebadge == true
			)
		} else null

		return optionalOf(item)
	}

	@Provides
	@IntoSet
	fun providePublicTransportItem(
		args: PassengerDialogArguments
	): Optional<Item> {
		val item = if (args.constraints.publicTransportTicketSupported) {
			Item.Option(
				type = Item.PassengerOption.PublicTransportTicket,
				icon = R.drawable.ic_public_transport_ticket,
				title = TextRef.stringRes(R.string.ride_options_public_transport_ticket),
				checked = args.passenger?.publicTransportTicket == true
			)
		} else null

		return optionalOf(item)
	}

	@Provides
	@IntoSet
	fun provideWheelchairItem(
		args: PassengerDialogArguments
	): Optional<Item> {
		// Unlike the first three options, wheelchair and walker are gated by counts: a
		// maxWheelchairs of 0 hides this option, and 1 or more shows it.
		val item = if (args.getWheelChairEnabled()) {
			Item.Option(
				type = Item.PassengerOption.Wheelchair,
				icon = R.drawable.ic_wheelchair,
				title = TextRef.stringRes(R.string.ride_options_wheel_chair),
				checked = args.passenger?.wheelchair == true
			)
		} else null

		return optionalOf(item)
	}

	@Provides
	@IntoSet
	fun provideWalkerItem(args: PassengerDialogArguments): Optional<Item> {
		// Shown only when maxWalkers is above 0.
		val item = if (args.getWalkerEnabled()) {
			Item.Option(
				type = Item.PassengerOption.Walker,
				icon = R.drawable.ic_walker,
				title = TextRef.stringRes(R.string.ride_options_walker),
				checked = args.passenger?.walker == true
			)
		} else null

		return optionalOf(item)
	}
}
