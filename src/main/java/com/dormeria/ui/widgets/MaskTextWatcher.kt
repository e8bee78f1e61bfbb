/*
 * Inserts the literal characters of a mask into typed text, treating '#' as a slot for any
 * character, and passes the result to an optional callback. beforeTextChanged flags deletions so
 * that afterTextChanged leaves them alone. isRunning blocks the re-entrant call that each insert
 * triggers on the same watcher.
 */
package com.dormeria.ui.widgets

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] that applies [mask] to the text on [afterTextChanged] event in the most primitive way.
 */
class MaskTextWatcher(
    private val mask: String,
    private val onTextChangedCallback: ((String) -> Unit)? = null,
) : TextWatcher {

    private var isDeleting: Boolean = false
    private var isRunning: Boolean = false

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // More characters replaced than added counts as a deletion, so separators can be erased
        // without being inserted again.
        isDeleting = count > after
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        if (isRunning || isDeleting) {
            return
        }
        isRunning = true

        var maskIndex = 0

        for (char in editable) {
            val nextMaskIndex = maskIndex + 1
            // With mask "##/##" and typed "123", index 2 holds '/' against '3', so '/' is inserted
            // there and the text becomes "12/3"; the loop reads the live length, so it goes on
            // over the shifted text.
            if (maskIndex < mask.length && mask[maskIndex] != MASK_CHAR && mask[maskIndex] != char) {
                editable.insert(maskIndex, mask, maskIndex, nextMaskIndex)
            }
            maskIndex = nextMaskIndex
        }
        isRunning = false
        onTextChangedCallback?.invoke(editable.toString())
    }

    private companion object {
        private const val MASK_CHAR = '#'
    }
}
