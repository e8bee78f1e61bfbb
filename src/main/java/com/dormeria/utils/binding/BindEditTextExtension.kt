package com.dormeria.utils.binding

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.Fragment
import io.reactivex.Single

/**
 * Binds the given [Single] to [editText]. The single will be subscribed when this fragment starts and unsubscribed
 * when it stops.
 *
 * The [Single]'s value will be set as the text of the [editText]. If the [editText] has focus, the cursor is moved to
 * the end of the text.
 *
 * The user's input in the [editText] will directly be passed to the [onTextChange] method without any filtering or
 * checking on the type.
 *
 * If a throwable is emitted by the [single] the app will crash.
 *
 * It is advised to use "binding-operators" within [single] instead of manually controlling it using [EditText.addTextChangedListener], etc.
 * For example adding operators like debounce or distinctUntilChanged to the underlying [single].
 */
fun Fragment.bindEditText(
    single: Single<String>,
    editText: EditText,
    onTextChange: (description: String) -> Unit,
    onAfterTextChanged: ((Editable) -> Unit)? = null
) {
    bind(
        single
    ) { text: String ->
        editText.apply {
            // The watcher below is added at once, but the binding subscribes only on start. So it
            // is already attached here, and each bound value is also passed to onTextChange.
            setText(text)
            if (editText.hasFocus()) {
                // setText moves the cursor away from the end. For example, "hello" puts the
                // selection at index 5, so typing continues after the last character.
                setSelection(text.length)
            }
        }
    }
    // This registration is not tied to start and stop, so edits are reported even while the
    // binding is stopped.
    editText.addTextChangedListeners(
        onTextChange = onTextChange,
        beforeTextChanged = null,
        onAfterTextChanged = onAfterTextChanged
    )
}

/**
 * Only onTextChange is required. The before and after callbacks are skipped when null, and the
 * watcher itself returns nothing.
 */
fun EditText.addTextChangedListeners(
    onTextChange: (description: String) -> Unit,
    beforeTextChanged: ((description: String) -> Unit)? = null,
    onAfterTextChanged: ((Editable) -> Unit)? = null
) = addTextChangedListener(
    object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            // A null text reaches the callback as the string "null".
            return beforeTextChanged?.invoke(text.toString()) ?: Unit
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            onTextChange(text.toString())
        }

        override fun afterTextChanged(text: Editable) {
            return onAfterTextChanged?.invoke(text) ?: Unit
        }
    }
)
