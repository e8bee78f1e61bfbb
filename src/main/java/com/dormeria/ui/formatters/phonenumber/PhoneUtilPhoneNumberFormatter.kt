/*
 * Parses a number against a default region and rejects numbers that libphonenumber deems invalid.
 * It returns the rest in E.164 form, and any failure becomes null.
 */
package com.dormeria.ui.formatters.phonenumber

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneUtilPhoneNumberFormatter : PhoneNumberFormatter {

    override fun format(phoneNumber: String, countryIso: String): String? {
        val numberUtil = PhoneNumberUtil.getInstance()
        try {
            val parsedPhoneNumber = numberUtil.parse(phoneNumber, countryIso)
            if (!numberUtil.isValidNumber(parsedPhoneNumber)) {
                return null
            }

            // E.164 is a plus sign, the country code and the national digits, with no spaces or
            // separators.
            return numberUtil.format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: NumberParseException) {
            // can happen if phone number is not valid
            return null
        }
    }
}
