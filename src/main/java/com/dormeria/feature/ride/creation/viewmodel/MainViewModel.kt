/*
 * Acts as the screen-level view model for ride creation. It joins ten delegates: location
 * permission, snackbars, forward and back navigation, back button clicks, time and location
 * selection, payment method and ticket reminders, and dialogs. Every member of these interfaces is
 * forwarded by Kotlin delegation to the injected instance, and the class holds no fields or logic
 * of its own. Any state is therefore owned by the delegates themselves.
 */
package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonClickDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.DialogDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationPermissionDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.NavigateBackDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.NavigateDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.PaymentMethodReminderDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.SnackbarDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.TicketReminderDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionDelegate
import javax.inject.Inject

/**
 * The scope annotation gives each ride creation component a single instance. If two of the
 * delegated interfaces ever declared the same member, Kotlin would require an explicit override
 * here before the class compiles. BackButtonClickDelegate is delegated here and also in
 * ButtonsViewModel.
 */
@RideCreationScope
internal class MainViewModel @Inject constructor(
    locationPermissionDelegate: LocationPermissionDelegate,
    snackbarDelegate: SnackbarDelegate,
    navigateDelegate: NavigateDelegate,
    navigateBackDelegate: NavigateBackDelegate,
    backButtonClickDelegate: BackButtonClickDelegate,
    timeSelectionDelegate: TimeSelectionDelegate,
    locationSelectionDelegate: LocationSelectionDelegate,
    paymentMethodReminderDelegate: PaymentMethodReminderDelegate,
    ticketReminderDelegate: TicketReminderDelegate,
    dialogDelegate: DialogDelegate,
) : LocationPermissionDelegate by locationPermissionDelegate,
    SnackbarDelegate by snackbarDelegate,
    NavigateDelegate by navigateDelegate,
    NavigateBackDelegate by navigateBackDelegate,
    BackButtonClickDelegate by backButtonClickDelegate,
    TimeSelectionDelegate by timeSelectionDelegate,
    LocationSelectionDelegate by locationSelectionDelegate,
    PaymentMethodReminderDelegate by paymentMethodReminderDelegate,
    TicketReminderDelegate by ticketReminderDelegate,
    DialogDelegate by dialogDelegate
