/*
 * Connects text fields and labels to callbacks and TextRef values. It provides listeners for text
 * changes, the IME Done action and touches in the end area, plus setters that resolve a TextRef
 * against the view's context.
 */
package com.dormeria.utils.extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.dormeria.textref.TextRef
import se.gustavkarlsson.koptional.Optional

fun EditText.onTextChanged(listener: (CharSequence) -> Unit) {
    addTextChangedListener(TextListener(listener))
}

fun TextView.setText(textRef: TextRef?) {
    text = textRef?.resolve(context)
}

fun TextView.setTextAndVisibility(textRef: Optional<TextRef>) {
    textRef
        .ifPresent { ref ->
            text = ref.resolve(context)
            // Visibility is written only when it differs: a present value shows the view, and an
            // absent one clears the text and makes the view gone.
            if (visibility != View.VISIBLE) {
                show()
            }
        }
        .ifAbsent {
            text = null
            if (visibility != View.GONE) {
                gone()
            }
        }
}

fun EditText.setOnDoneListener(listener: (TextView) -> Boolean) {
    setOnEditorActionListener { v, actionId, _ ->
        val callOtherListeners =
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> listener(v)
                else -> false
            }
        // Returning true consumes the action; any action other than Done returns false, so the
        // default editor handling still runs.
        callOtherListeners
    }
}

@SuppressLint("ClickableViewAccessibility")
fun TextInputEditText.setOnClearListener(onClicked: (EditText) -> Unit) {
    setOnTouchListener { v, event ->
        if (v is EditText) {
            // Only touches in the end padding count, e.g. width 300 with totalPaddingEnd 48 needs
            // x of at least 252; other touches return false.
            if (event.x < (v.width - v.totalPaddingEnd)) {
                false
            } else {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                    true
                } else {
                    false
                }
            }
        } else {
            false
        }
    }
}
