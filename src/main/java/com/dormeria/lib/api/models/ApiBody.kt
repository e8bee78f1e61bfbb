/*
 * Generic response envelope holding a data payload of type T and optional paging meta. The meta
 * has a page number and a last_page flag and defaults to null.
 */
package com.dormeria.lib.api.models

import oq.g_2
import oq.i_2

@i_2(generateAdapter = true)
internal data class ApiBody<out T>(
    val data: T,
    val meta: Meta? = null,
) {

    @i_2(generateAdapter = true)
    data class Meta(
        val page: Int,
        @g_2(name = "last_page") val lastPage: Boolean,
    )
}
