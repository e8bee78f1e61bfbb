package de.rendavia.mobileshop.ticketkauf.mticket.common;

import de.rendavia.mobileshop.ticketkauf.mticket.model.HostIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that never return null.
 */
public final class TicketReferences {

    /**
     * Creates a list of {@link TicketReference}s.
     * @param input Collection of tickets (e.g. extracted from the TicketStore)
     * @param <T> Type of ticket, e.g. Ticket
     * @return ArrayList of references to corresponding tickets. never {@code null} but may be
     * an empty list, if {@code input} is {@code null} or an empty list.
     */
    public static <T extends TicketIdentification> ArrayList<TicketReference> toTicketReferences(final List<T> input) {
        final ArrayList<TicketReference> ticketReferences = new ArrayList<>();
        if (input != null) {
            for (final T identification : input) {
                // One reference per input element, in input order. Null elements are passed to the
                // constructor as they are.
                ticketReferences.add(new TicketReference(identification));
            }
        }
        return ticketReferences;
    }

    /**
     * Groups ticket (or ressource) into a map of host with their associated ticket/ressource identifications.
     *
     * @param input collection of tickets (e.g. extracted from the TicketStore, or ressource list)
     * @param <T>   type of input, e.g. Ticket or Resource
     * @return List of all tickets grouped by each host.
     */
    public static <T extends HostIdentification> Map<String, List<T>> groupByHost(List<T> input) {
        // A HashMap, so the order of hosts is not kept, but each host's list keeps input order.
        // Hosts are matched with equals, and a null host becomes its own key.
        Map<String, List<T>> groupedTickets = new HashMap<>();

        if (input != null) {
            for (T ticket : input) {
                if (groupedTickets.containsKey(ticket.getHost())) {
                    groupedTickets.get(ticket.getHost()).add(ticket);
                } else {
                    List<T> ticketsForHost = new ArrayList<>();
                    ticketsForHost.add(ticket);
                    groupedTickets.put(ticket.getHost(), ticketsForHost);
                }
            }
        }

        return groupedTickets;
    }
}
