/*
 * Converts LogPaySupportDetails to and from a JSON object with three string keys (email, subject
 * and body), using one string adapter obtained from the moshi constructor argument. Reading stores
 * each key in a nullable local and builds the object only when all three are present. Writing
 * emits the three keys in a fixed order.
 */
package com.dormeria.lib.api.models

import oq.h_2
import oq.m_2
import oq.r_2
import oq.u_2
import qy.v0_2

class ApiAuthenticatedUserResponse_LogPaySupportDetailsJsonAdapter(moshi: u_2) : h_2<ApiAuthenticatedUserResponse.LogPaySupportDetails>() {
   /**
    * The order of names here sets the branch numbers below: 0 is email, 1 is subject and 2 is
    * body. Any other key falls to the -1 branch.
    */
   private val options: m_2.b_2 = m_2.b_2.a("email", "subject", "body")

   private val stringAdapter: h_2<String> = moshi.f(java.lang.String::class.java, v0_2.d(), "email")

   override fun c(reader: m_2): ApiAuthenticatedUserResponse.LogPaySupportDetails {
      var email: kotlin.String? = null
      var subject: kotlin.String? = null
      var body: kotlin.String? = null
      reader.c()
      while (reader.t()) {
         when (reader.k0(options)) {
            -1 -> {
               reader.A0()
               reader.B0()
            }
            0 -> {
               // A key that is present with an explicit JSON null throws right away instead of
               // leaving email unset.
               email = stringAdapter.c(reader) ?: throw qq.b_2.w("email", "email", reader)
            }
            1 -> {
               subject = stringAdapter.c(reader) ?: throw qq.b_2.w("subject", "subject", reader)
            }
            2 -> {
               body = stringAdapter.c(reader) ?: throw qq.b_2.w("body", "body", reader)
            }
         }
      }
      reader.l()
      // A key that never appeared leaves its local null, so construction throws and names the
      // missing field. If a key is repeated, the last value read replaces the earlier ones.
      return ApiAuthenticatedUserResponse.LogPaySupportDetails(
         email = email ?: throw qq.b_2.o("email", "email", reader),
         subject = subject ?: throw qq.b_2.o("subject", "subject", reader),
         body = body ?: throw qq.b_2.o("body", "body", reader)
      )
   }

   override fun j(writer: r_2, value: ApiAuthenticatedUserResponse.LogPaySupportDetails?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.e()
      writer.G("email")
      stringAdapter.j(writer, value.email)
      writer.G("subject")
      stringAdapter.j(writer, value.subject)
      writer.G("body")
      stringAdapter.j(writer, value.body)
      writer.z()
   }

   override fun toString(): String {
      return StringBuilder(71).append("GeneratedJsonAdapter(").append("ApiAuthenticatedUserResponse.LogPaySupportDetails").append(')').toString()
   }
}
