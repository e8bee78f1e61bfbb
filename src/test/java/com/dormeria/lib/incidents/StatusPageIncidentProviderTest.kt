package com.dormeria.lib.incidents

import com.dormeria.lib.incidents.dagger.IncidentModule
import com.dormeria.plugins.notification.Notification
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress

/** Which status page incidents become notices: only those of the app's component, newest update first. */
class StatusPageIncidentProviderTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun showsTheLatestUpdateOfIncidentsOfTheAppsComponentOnly() {
        server.createContext("/api/v2/incidents/unresolved.json") { exchange ->
            val body = PAGE.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("dormeria.statuspage.url", "http://127.0.0.1:${server.address.port}/")
        val module = IncidentModule(false)

        val notices = module.provideIncidentProvider(module.provideStatusPageApi()).getIncidents().blockingGet()

        assertEquals(listOf(Notification("u2", Notification.Type.ERROR, "Rides cannot be booked", "We are working on it", false)), notices)
    }

    private companion object {
        const val OURS = "9wmvcjlq9h83"
        val PAGE = """
            {"page": {"id": "p"}, "incidents": [
              {"id": "i1", "name": "Rides cannot be booked",
               "components": [{"id": "$OURS", "status": "major_outage"}],
               "incident_updates": [
                 {"id": "u1", "body": "Investigating", "updated_at": "2024-05-06T09:00:00Z", "affected_components": [{"code": "$OURS"}]},
                 {"id": "u2", "body": "We are working on it", "updated_at": "2024-05-06T10:00:00Z", "affected_components": [{"code": "$OURS"}]}]},
              {"id": "i2", "name": "Other product down",
               "components": [{"id": "other", "status": "major_outage"}],
               "incident_updates": [{"id": "u3", "body": "Down", "updated_at": "2024-05-06T10:00:00Z", "affected_components": [{"code": "other"}]}]},
              {"id": "i3", "name": "Listed in updates only",
               "components": [{"id": "other", "status": "partial_outage"}],
               "incident_updates": [{"id": "u4", "body": "Slow", "updated_at": "2024-05-06T10:00:00Z", "affected_components": [{"code": "$OURS"}]}]}
            ]}
        """.trimIndent()
    }
}
