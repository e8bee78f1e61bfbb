/*
 * Defines how ticketing code obtains a fragment that displays a given ticket.
 */
package com.dormeria.lib.ticketing;

import androidx.fragment.app.Fragment;

import com.dormeria.lib.ticketing.model.Ticket;

public interface TicketFragmentFactory {
  Fragment newInstance(Ticket ticket);
}
