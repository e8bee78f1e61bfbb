/*
 * Converts the generic ApiBody<T> to and from JSON. The data adapter is built from the single type
 * argument given at construction, and Meta uses a fixed adapter. Reading requires data while meta
 * may be absent, and whether meta was seen decides which constructor builds the result.
 */
package com.dormeria.lib.api.models

import java.lang.reflect.Constructor
import java.lang.reflect.Type
import oq.h_2
import oq.m_2
import oq.r_2
import oq.u_2
import qy.v0_2

internal class ApiBodyJsonAdapter<T>(moshi: u_2, types: Array<Type>) : h_2<ApiBody<T>>() {
   init {
      // Exactly one type argument is accepted because ApiBody declares only T. Any other count
      // fails at construction.
      require(types.size == 1) {
         "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
      }
   }

   private val options: m_2.b_2 = m_2.b_2.a("data", "meta")

   private val dataAdapter: h_2<T> = moshi.f(
      types[0],
      v0_2.d(),
      "data"
   )

   private val metaAdapter: h_2<ApiBody.Meta?> = moshi.f(ApiBody.Meta::class.java, v0_2.d(), "meta")

   /**
    * Caches the reflective constructor. It is volatile so a lookup done on one thread is visible
    * to others; if two threads race, the lookup is simply repeated.
    */
   @Volatile
   private var constructorRef: Constructor<ApiBody<T>>? = null

   override fun c(reader: m_2): ApiBody<T> {
      reader.c()
      var data: T? = null
      var meta: ApiBody.Meta? = null
      // Each cleared bit marks a parameter read from JSON; set bits take their defaults.
      var mask = -1
      while (reader.t()) {
         when (reader.k0(options)) {
            -1 -> {
               reader.A0()
               reader.B0()
            }
            0 -> {
               data = dataAdapter.c(reader)
               if (data == null) {
                  throw qq.b_2.w("data_", "data", reader)
               }
            }
            1 -> {
               meta = metaAdapter.c(reader)
               // Clearing bit 1 (value 2) marks meta as given: -1 and -3 gives -3.
               mask = mask and -3
            }
         }
      }
      reader.l()
      // If meta was read, mask is exactly -3 and the plain constructor runs. If meta was absent,
      // mask stays -1 and is passed to the defaults constructor below, so meta takes its default.
      if (mask == -3) {
         return ApiBody<T>(data ?: throw qq.b_2.o("data_", "data", reader), meta)
      } else {
         // Because T is erased, the data parameter is looked up as Any.
         val localConstructor: Constructor<ApiBody<T>> = this.constructorRef
            ?: (ApiBody::class.java.getDeclaredConstructor(
               Any::class.java, ApiBody.Meta::class.java, Int::class.javaPrimitiveType, qq.b_2.c
            ) as Constructor<ApiBody<T>>).also { this.constructorRef = it }
         return localConstructor.newInstance(
            data ?: throw qq.b_2.o("data_", "data", reader),
            meta,
            mask,
            null
         )
      }
   }

   override fun j(writer: r_2, value: ApiBody<T>?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.e()
      writer.G("data")
      dataAdapter.j(writer, value.data)
      writer.G("meta")
      metaAdapter.j(writer, value.meta)
      writer.z()
   }

   override fun toString(): String {
      return StringBuilder(29).append("GeneratedJsonAdapter(").append("ApiBody").append(')').toString()
   }
}
