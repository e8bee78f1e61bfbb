/*
 * A Places failure whose apiMessage is also the exception message, with its cause kept.
 */
package com.dormeria.lib.places.model

class PlacesException(val apiMessage: String, cause: Throwable) : Exception(apiMessage, cause)
