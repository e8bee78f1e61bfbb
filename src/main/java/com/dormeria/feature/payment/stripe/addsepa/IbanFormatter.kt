/*
 * Formats IBAN input into space-separated groups of four. Text already grouped in fours is
 * returned unchanged. Other text keeps only letters and digits, is uppercased and is regrouped, so
 * "de8937040" becomes "DE89 3704 0".
 */
package com.dormeria.feature.payment.stripe.addsepa

/**
 * Matches full groups of four, each followed by one space, then an optional last group of one to
 * four characters; the empty string also matches.
 */
private const val IBAN_FORMAT = "([A-Z0-9]{4} )*(([A-Z0-9]{1,3})|([A-Z0-9]{4}))?"

private const val IBAN_GROUP_SIZE = 4

class IbanFormatter {
    private val ibanFormat = Regex(IBAN_FORMAT)

    fun format(text: String): String {
        // Already grouped into blocks of four characters
        if (ibanFormat.matches(text)) {
            return text
        }

        return text.filter { it.isLetterOrDigit() }
            .uppercase()
            .chunked(IBAN_GROUP_SIZE)
            .joinToString(" ")
    }
}
