/*
 * Contract the repository calls with each snapshot's IV, tag, key and ciphertext, returning the
 * plaintext JSON.
 */
package com.dormeria.plugins.vehicleposition

internal interface FirebaseVehiclePositionDecrypter {
    fun decrypt(iv: String, tag: String, encryptionKey: String, encrypted: String): String
}
