/*
 * Holds named HTTP status codes as compile-time integer constants.
 */
package com.dormeria.api

/**
 * The private constructor stops instantiation, so the codes are read only through the companion.
 */
class HttpStatusCode private constructor() {
    companion object {
        const val UNPROCESSABLE_ENTITY_422 = 422
        const val CONFLICT_409 = 409
        const val UNAUTHORIZED_401 = 401
        const val BAD_GATEWAY_502 = 502
        const val NOT_FOUND_404 = 404
        const val NOT_ACCEPTABLE_406 = 406
    }
}
