/*
 * Holds one passenger's optional name, age category and boolean flags. It and its nested name are
 * Serializable, so the whole value serializes together.
 */
package com.dormeria.domain.ride.models

import java.io.Serializable

data class Passenger(
    val name: Name?,
    val type: PassengerType,
    val wheelchair: Boolean,
    val bahncard: Boolean,
    val walker: Boolean,
    val publicTransportTicket: Boolean,
    val bluebadge: Boolean
) : Serializable {

  data class Name(
      val firstName: String,
      val lastName: String
  ) : Serializable
}
