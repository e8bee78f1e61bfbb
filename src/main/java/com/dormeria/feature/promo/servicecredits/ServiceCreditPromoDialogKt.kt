@file:JvmName("ServiceCreditPromoDialogKt")

package com.dormeria.feature.promo.servicecredits

import android.text.InputFilter

// Rejects any input that contains characters other than letters, digits and dashes
internal val specialCharacterFilter by lazy {
    // An empty result drops the whole insertion, so a paste of "AB-1!" adds nothing; null keeps
    // the input as typed.
    InputFilter { source: CharSequence, start: Int, end: Int, _, _, _ ->
        for (index in start until end) {
            val type = source[index].isLetterOrDigit() || source[index] == '-'
            if (!type) {
                return@InputFilter ""
            }
        }
        null
    }
}

internal const val CREDIT_PROMO_CODE_FORMAT = "####-####-####-####"
