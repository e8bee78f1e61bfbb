/*
 * A horizontal row pairing an inflated label with a Material switch. Its label text and the
 * switch's content description are read from the standard text and contentDescription XML
 * attributes.
 */
package com.dormeria.feature.user.registration

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial

internal class RegistrationToggleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Reads and writes straight through to the inflated label view, so it works only after the
     * inflate call in init.
     */
    var text: String
        get() = findViewById<TextView>(R.id.label).text.toString()
        set(value) {
            findViewById<TextView>(R.id.label).text = value
        }

    init {
        inflate(context, R.layout.view_registration_toggle, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Index 0 of the returned array is text and index 1 is contentDescription, matching the
        // order of the requested attribute ids.
        val attrs = context.obtainStyledAttributes(attributeSet, intArrayOf(android.R.attr.text, android.R.attr.contentDescription))
        // Recycling in finally returns the typed array even if applying a value throws.
        try {
            text = attrs.getText(0).toString()
            findViewById<SwitchMaterial>(R.id.toggle).contentDescription = attrs.getText(1)
        } finally {
            attrs.recycle()
        }
    }

    /**
     * Forwards the listener to the inner switch; the row itself exposes no checked state.
     */
    fun setOnCheckedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
        findViewById<SwitchMaterial>(R.id.toggle).setOnCheckedChangeListener(checkedChangeListener)
    }
}
