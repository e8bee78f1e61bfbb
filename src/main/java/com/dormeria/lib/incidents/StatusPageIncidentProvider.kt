/*
 * Turns the status page's unresolved incidents into notifications for a single component.
 * getIncidents fetches the page through Api and treats an unsuccessful response as an empty list.
 * For each incident it picks the newest update that names the component and converts that update
 * with toNotification. An empty incident list completes the Maybe without a value, and any error
 * is logged as a warning and then swallowed, so callers receive either a list or a plain
 * completion.
 */
package com.dormeria.lib.incidents

import com.dormeria.lib.incidents.data.Api
import com.dormeria.lib.incidents.data.StatusPageIncident
import com.dormeria.lib.incidents.data.StatusPageIncidentUpdate
import com.dormeria.lib.incidents.data.toNotificationType
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.notification.Notification

import io.reactivex.Maybe

internal class StatusPageIncidentProvider(
    private val componentId: String,
    private val service: Api
) : IncidentProvider {

    override fun getIncidents(): Maybe<List<Notification>> {
        return service.incidentPage().map {
            // Non-2xx responses and responses without a body are logged, then treated as having no
            // incidents rather than as errors.
            if (it.isSuccessful && null != it.body()) {
                it.body()!!.incidents
            } else {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(
                        this,
                        "Can't get incidentPage from StatusPage IO correctly. There is an error somewhere. Or maybe StatusPage.io down?! Notifications won't be received until it's fixed. (${it.code()}): ${it.errorBody()?.string()}",
                        null
                    )
                }
                emptyList()
            }
        }.flatMapMaybe {
            // A non-empty incident list can still produce an empty notification list when no
            // incident mentions the component.
            if (it.isEmpty()) {
                Maybe.empty<List<Notification>>()
            } else {
                Maybe.just(
                    it.mapNotNull { incident ->
                        findLatestUpdate(incident)?.toNotification(incident)
                    }
                )
            }
        }.doOnError {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(this, "Status Page IO check failed: ${it.message}", null)
            }
        }.onErrorComplete()
    }

    /**
     * Sorts updates newest first and returns the first one whose affected components include
     * componentId; null drops the incident.
     */
    private fun findLatestUpdate(incident: StatusPageIncident): StatusPageIncidentUpdate? {
        return incident.incidentUpdates
            .sortedByDescending { it.updated }
            .firstOrNull { update ->
                update.affectedComponents.any { affectedComponent ->
                    affectedComponent.code == componentId
                }
            }
    }

    /**
     * Severity comes from the incident component whose id equals componentId; if none matches,
     * first throws, which getIncidents logs and completes empty.
     */
    private fun StatusPageIncidentUpdate.toNotification(incident: StatusPageIncident): Notification {
        return Notification(
            id,
            incident.components.first { component ->
                component.id == this@StatusPageIncidentProvider.componentId
            }.status.toNotificationType(),
            incident.name,
            body,
            false
        )
    }
}
