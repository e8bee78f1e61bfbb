/*
 * Decrypts AES/GCM data that arrives as base64 strings: decrypt decodes the IV, tag, key and
 * ciphertext through the injectable decoder, appends the tag to the ciphertext and returns the
 * plaintext as a String. One Cipher is created per instance and re-initialised on every call.
 */
@file:JvmName("FirebaseVehiclePositionDecrypterKt")

package com.dormeria.plugins.vehicleposition

import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val KEY_LENGTH_BYTES = 16
/**
 * GCMParameterSpec takes its tag length in bits, so this value means a 128-bit tag.
 */
private const val TAG_LENGTH_BYTES = 128

internal class DefaultFirebaseVehiclePositionDecrypter(
    private val base64Decoder: (String) -> ByteArray = { Base64.decode(it, Base64.DEFAULT) }
) : FirebaseVehiclePositionDecrypter {

    private val cipher = Cipher.getInstance("AES/GCM/NoPadding")

    override fun decrypt(
        iv: String,
        tag: String,
        encryptionKey: String,
        encrypted: String
    ) = cipher.run {
        init(
            Cipher.DECRYPT_MODE,
            makeKey(encryptionKey),
            GCMParameterSpec(TAG_LENGTH_BYTES, iv.base64Decoded)
        )

        // GCM expects the authentication tag appended to the ciphertext
        String(doFinal(encrypted.base64Decoded + tag.base64Decoded))
    }

    private fun makeKey(base64Key: String): Key {
        // copyOf pads with zeros or truncates to 16 bytes, so a 32-byte decoded key uses only its
        // first 16 bytes and AES-128 always results.
        val keyBytes = base64Key.base64Decoded.copyOf(KEY_LENGTH_BYTES)
        return SecretKeySpec(keyBytes, "AES")
    }

    private val String.base64Decoded: ByteArray
        get() = base64Decoder(this)
}
