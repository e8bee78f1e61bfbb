package com.dormeria.lib.incidents

import com.dormeria.lib.incidents.dagger.IncidentModule
import com.dormeria.plugins.notification.Notification
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.InetSocketAddress

/**
 * Which status page incidents become notices: only those of the app's component, newest update first; an
 * incident whose update names the app's component but whose components don't ends the check empty.
 */
class StatusPageIncidentProviderTest {

    /**
     * Port 0 lets the system choose a free port, which is read back from server.address.port for
     * the URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Reassignable because the handler reads it on every request, so the next call of the same
     * provider gets the new page.
     */
    private var page = pageOf(INCIDENTS)

    /**
     * Stops the server at once, with no delay for running exchanges.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun showsTheLatestUpdateOfIncidentsOfTheAppsComponentOnly() {
        // Serves the status page JSON from a local HTTP server at the path the provider requests.
        server.createContext("/api/v2/incidents/unresolved.json") { exchange ->
            val body = page.toByteArray()
            // The length sent in advance must match the bytes written, or the client reads a
            // truncated or hanging body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The URL is set before the module and its API are created, so the provider's requests
        // reach this server.
        System.setProperty("dormeria.statuspage.url", "http://127.0.0.1:${server.address.port}/")
        val module = IncidentModule(false)

        val provider = module.provideIncidentProvider(module.provideStatusPageApi())

        // i1 has two updates: u2 at 10:00 is newer than u1 at 09:00, so its body goes with the
        // incident name into the single notice. i2 is of another component and is left out.
        assertEquals(listOf(Notification("u2", Notification.Type.ERROR, "Rides cannot be booked", "We are working on it", false)), provider.getIncidents().blockingGet())
        page = pageOf(INCIDENTS + LISTED_IN_UPDATES_ONLY)
        // i3 names the app's component only in its update, not in its components, and the whole
        // result becomes null even though i1 is still on the page.
        assertNull(provider.getIncidents().blockingGet())
    }

    private companion object {
        /**
         * The component id that the kept incidents carry in both their components and their
         * updates.
         */
        const val OURS = "9wmvcjlq9h83"
        val INCIDENTS = listOf(
            """{"id": "i1", "name": "Rides cannot be booked",
               "components": [{"id": "$OURS", "status": "major_outage"}],
               "incident_updates": [
                 {"id": "u1", "body": "Investigating", "updated_at": "2024-05-06T09:00:00Z", "affected_components": [{"code": "$OURS"}]},
                 {"id": "u2", "body": "We are working on it", "updated_at": "2024-05-06T10:00:00Z", "affected_components": [{"code": "$OURS"}]}]}""",
            """{"id": "i2", "name": "Other product down",
               "components": [{"id": "other", "status": "major_outage"}],
               "incident_updates": [{"id": "u3", "body": "Down", "updated_at": "2024-05-06T10:00:00Z", "affected_components": [{"code": "other"}]}]}""",
        )
        const val LISTED_IN_UPDATES_ONLY = """{"id": "i3", "name": "Listed in updates only",
               "components": [{"id": "other", "status": "partial_outage"}],
               "incident_updates": [{"id": "u4", "body": "Slow", "updated_at": "2024-05-06T10:00:00Z", "affected_components": [{"code": "$OURS"}]}]}"""

        /**
         * Joins the incident objects with commas into the page's incidents array.
         */
        fun pageOf(incidents: List<String>) = """{"page": {"id": "p"}, "incidents": [${incidents.joinToString(",")}]}"""
    }
}
