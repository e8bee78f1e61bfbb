/*
 * Collects option and action blocks into builders, then build() turns them into a
 * BottomSheetDialog: it inflates the options layout, inserts one row per option in declaration
 * order, labels and wires the action button, then applies cancelability and edge-to-edge insets.
 * Every row and the button run their callback and then dismiss the dialog.
 */
package com.dormeria.ui.widgets

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormeria.libraries.R
import com.dormeria.utils.setAccessibilityRole

/**
 * This DSL allows the user to quickly create bottom sheet dialogs with the following properties:
 * * use at least 1 option
 * * have not more than 1 action
 *
 * Use [BottomOptionsBuilder.option] to add different options
 * Use [BottomOptionsBuilder.action] to add an optional action
 */
@BottomOptionsDsl
class BottomOptionsBuilder(private val context: Context) {

    var cancellable: Boolean = true

    private val options = mutableListOf<OptionBuilder>()
    /**
     * Stays null until action { } runs; a second call throws, so at most one action exists.
     */
    private var action: ActionBuilder? = null

    fun option(block: OptionBuilder.() -> Unit) {
        val builder = OptionBuilder()
        builder.block()
        // Kept in call order, which becomes the row order in the sheet.
        options += builder.check()
    }

    fun action(block: ActionBuilder.() -> Unit) {
        if (action != null) throw IllegalStateException("action { } can be declared just once.")
        val builder = ActionBuilder()
        builder.block()
        action = builder.check()
    }

    internal fun build(): BottomSheetDialog {
        if (options.isEmpty()) throw IllegalStateException("Use option {} section to add at least one option.")

        val dialog = BottomSheetDialog(context)
        val view = dialog.layoutInflater.inflate(R.layout.bottom_options, null) as ViewGroup

        // The button is wired even with no action declared: tapping it then only dismisses, and it
        // keeps the layout's own text.
        view.findViewById<Button>(R.id.action)?.let { button ->
            button.setOnClickListener {
                action?.onClick?.invoke()
                dialog.dismiss()
            }
            action?.let {
                val buttonText = it.text
                if (buttonText != null) {
                    button.text = buttonText.resolve(dialog.context)
                } else {
                    button.setText(it.textId)
                }
            }
        }

        options.forEachIndexed { index, option ->
            val itemView = dialog.layoutInflater.inflate(R.layout.bottom_options_item, view, false)
            val text = itemView.findViewById<TextView>(R.id.item)
            val resText = option.text
            if (resText != null) {
                text.text = resText.resolve(itemView.context)
            } else {
                text.setText(option.textId)
            }
            text.setOnClickListener {
                option.onClick?.invoke()
                dialog.dismiss()
            }
            text.setAccessibilityRole(R.string.accessibility_role_button)
            // Zero means no icon; otherwise the icon is drawn on the left of the row text.
            if (option.iconId != 0) {
                text.setCompoundDrawablesWithIntrinsicBounds(option.iconId, 0, 0, 0)
            }
            // Inserting at index puts rows before the layout's existing children: three options
            // land at 0, 1 and 2, and the existing children shift after them.
            view.addView(itemView, index)
        }

        dialog.setCancelable(cancellable)
        dialog.setContentView(view)
        // Must follow setContentView, since it walks the view's parents, which exist only once the
        // dialog holds the content.
        dialog.setupEdgeToEdgeContent(view)

        return dialog
    }
}
