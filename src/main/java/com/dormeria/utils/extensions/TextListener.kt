/*
 * Adapts TextWatcher to two optional lambdas, one called on each text change and one after each
 * edit, and ignores before-change events.
 */
package com.dormeria.utils.extensions

import android.text.Editable
import android.text.TextWatcher

class TextListener(
    private val whenTextChanged: (CharSequence) -> Unit = {},
    private val onAfterTextChanged: (Editable?) -> Unit = {}
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        onAfterTextChanged.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is passed on as an empty one, so the lambda never receives null.
        whenTextChanged.invoke(s ?: "")
    }
}
