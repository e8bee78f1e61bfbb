/*
 * Lists the payment method kinds the API can send, each bound to its JSON string; any unknown
 * string decodes to UNSUPPORTED through the fallback annotation.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

@FallbackEnum(name = "UNSUPPORTED")
enum class ApiPaymentMethodType {

  @Json(name = "cash")
  CASH,

  @Json(name = "psp_provided")
  PSP_PROVIDED,

  @Json(name = "stripe")
  STRIPE,

  @Json(name = "logpay")
  LOGPAY,

  @Json(name = "public_transport_ticket")
  PUBLIC_TRANSPORT_TICKET,

  @Json(name = "service_credits")
  SERVICE_CREDITS,

  UNSUPPORTED,
  ;

  companion object {
    /**
     * Holds the real kinds in declaration order, leaving out the fallback.
     */
    val all = values().toList() - UNSUPPORTED
  }
}
