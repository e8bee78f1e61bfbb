/*
 * Holds the three base64 strings read from a Firebase snapshot; the defaults plus @JvmField with
 * @field:PropertyName let Firebase's reflective mapper construct and fill it.
 */
package com.dormeria.plugins.vehicleposition

import com.google.firebase.database.PropertyName

internal data class FirebaseEncryptedVehiclePosition(
    @field:PropertyName("encrypted_gcm")
    @JvmField
    val encrypted: String = "",
    @field:PropertyName("iv_gcm")
    @JvmField
    val iv: String = "",
    @field:PropertyName("tag_gcm")
    @JvmField
    val tag: String = ""
)
