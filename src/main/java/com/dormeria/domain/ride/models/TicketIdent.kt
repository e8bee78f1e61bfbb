/*
 * Identifies one ticket by host, ticket id and customer code, and is Parcelable through
 * @Parcelize.
 */
package com.dormeria.domain.ride.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketIdent(
  val host: String,
  val ticketId: String,
  val customerCode: String
) : Parcelable
