// Stand-in for the status page server the app asks for unresolved incidents
// (GET /api/v2/incidents/unresolved.json, lib/incidents): the incidents opened through the control
// path POST /stand-in/incidents, until DELETE /stand-in/incidents resolves them.
package com.dormeria.standin

import com.dormeria.lib.incidents.dagger.STATUS_PAGE_COMPONENT_ID
import com.dormeria.lib.incidents.data.StatusPageComponent
import com.dormeria.lib.incidents.data.StatusPageIncident
import com.dormeria.lib.incidents.data.StatusPageIncidentAffectedComponent
import com.dormeria.lib.incidents.data.StatusPageIncidentPage
import com.dormeria.lib.incidents.data.StatusPageIncidentUpdate
import com.dormeria.lib.incidents.data.StatusPageStatus

internal class StatusPage {
    private val incidents = mutableListOf<StatusPageIncident>()

    fun unresolvedJson(): String = moshi.adapter(StatusPageIncidentPage::class.java).toJson(StatusPageIncidentPage(incidents.toList()))

    /** Opens an incident: query name, body, status (e.g. major_outage) and component (default: the app's). */
    fun open(query: Map<String, String>) {
        val component = query["component"] ?: STATUS_PAGE_COMPONENT_ID
        val status = moshi.adapter(StatusPageStatus::class.java).fromJsonValue(query["status"] ?: "major_outage")!!
        val update = StatusPageIncidentUpdate(
            newId("update"), query["body"] ?: "We are working on it.", now(), listOf(StatusPageIncidentAffectedComponent(component)),
        )
        incidents += StatusPageIncident(newId("incident"), query["name"] ?: "Service disruption", listOf(update), listOf(StatusPageComponent(component, status)))
    }

    fun resolveAll() = incidents.clear()
}
