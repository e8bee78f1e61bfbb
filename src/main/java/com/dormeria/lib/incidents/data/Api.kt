/*
 * Retrofit definition of the status page endpoint that lists unresolved incidents.
 */
package com.dormeria.lib.incidents.data

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET

internal interface Api {

    @GET("/api/v2/incidents/unresolved.json")
    fun incidentPage(): Single<Response<StatusPageIncidentPage>>
}
