/*
 * Lets a consumer emit the ticket-click change and lets the screen pick out navigate-to-ticket
 * signals as the ticket data to open.
 */
@file:JvmName("NavigateOnTicketClickedDelegateKt")

package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.domain.ride.models.TicketData
import com.dormeria.ui.screens.ride.status.model.Signal
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.ofType

fun Consumer<Any>.onTicketClicked() = accept(OnTicketClickedChange)

/**
 * Drops every other kind of signal.
 */
val Observable<Signal>.actionNavigateToTicket: Observable<TicketData>
    get() = ofType<Signal.NavigateToTicket>().map { it.ticketData }
