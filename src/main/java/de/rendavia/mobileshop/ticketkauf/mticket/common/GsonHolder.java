package de.rendavia.mobileshop.ticketkauf.mticket.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import de.rendavia.mobileshop.ticketkauf.mticket.model.JsonValueMap;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContent;
import de.rendavia.mobileshop.ticketmanager.response.IntegerAdapter;
import de.rendavia.mobileshop.ticketmanager.response.JsonValueMapAdapter;
import de.rendavia.mobileshop.ticketmanager.response.TicketHeaderContentAdapter;

/**
 * Utility class, that provides a GSON instance for reuse.
 *
 * @see GsonBuilder
 * @see Gson
 */
public final class GsonHolder {

	/** An instance of GSON with support for JSONValueMap. */
	private static Gson gson = new GsonBuilder()
			.registerTypeAdapter(JsonValueMap.class, new JsonValueMapAdapter())
			.registerTypeAdapter(Integer.class, new IntegerAdapter())
			.registerTypeAdapter(TicketHeaderContent.class, new TicketHeaderContentAdapter())
			.create();

	/**
	 * Returns a GSON instance usable for deserialization of models.
	 * @return A GSON instance.
	 */
	public static Gson getGson() {
		// One shared instance, built once when the class loads, with the three adapters applied
		// for every caller. Gson instances may be used from several threads. A new adapter must be
		// registered in the builder above.
		return gson;
	}
}
