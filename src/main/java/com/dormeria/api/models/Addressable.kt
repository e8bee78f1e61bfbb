/*
 * Marks a model that exposes one ApiAddress as its address.
 */
package com.dormeria.api.models

interface Addressable {
    val address: ApiAddress
}
