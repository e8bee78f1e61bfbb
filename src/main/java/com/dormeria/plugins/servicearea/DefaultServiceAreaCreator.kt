package com.dormeria.plugins.servicearea

import com.dormeria.api.models.ApiArea
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import org.json.JSONObject

class DefaultServiceAreaCreator @Inject constructor(
    private val moshi: Moshi
) : ServiceAreaCreator {

    private val adapter: JsonAdapter<ApiArea> by lazy {
        moshi.adapter(ApiArea::class.java)
    }

    /**
     * Inverts the service area: the result is one multipolygon covering the world bounds minus the
     * area, with inner rings restored as islands.
     */
    override fun createFrom(area: ApiArea): JSONObject {
        val (holes, islands) = area.createHolesAndIslands()
        // first polygon: world bounds with the holes cut out; then every island as its own polygon
        val coordinates = listOf(listOf(worldBounds) + holes) + islands.map {
            listOf(it)
        }

        return adapter.toJson(ApiArea(type = "MultiPolygon", coordinates = coordinates))
            .let(::JSONObject)
    }
}
