/*
 * Normalises a phone number for a country; null means it could not.
 */
package com.dormeria.ui.formatters.phonenumber

interface PhoneNumberFormatter {
  fun format(phoneNumber: String, countryIso: String): String?
}
