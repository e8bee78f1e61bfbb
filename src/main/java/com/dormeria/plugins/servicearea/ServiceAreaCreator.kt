/*
 * Contract for turning an ApiArea into a JSON object.
 */
package com.dormeria.plugins.servicearea

import com.dormeria.api.models.ApiArea
import org.json.JSONObject

interface ServiceAreaCreator {
    fun createFrom(area: ApiArea): JSONObject
}
