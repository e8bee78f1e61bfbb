/*
 * Supplies an upper-case country ISO code, taken from the SIM when it is non-blank and otherwise
 * from a string resource. The code is computed once, on first request, per instance.
 */
package com.dormeria.ui.formatters.phonenumber

import android.content.Context
import android.telephony.TelephonyManager
import com.dormeria.libraries.R

class Countries(private val context: Context) {

    private val guessedIsoCode: String by lazy {
        val systemCod = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso

        systemCod.ifBlank {
            context.getString(R.string.location_iso_code)
        }.uppercase()
    }

    fun guessIsoCode() = guessedIsoCode
}
