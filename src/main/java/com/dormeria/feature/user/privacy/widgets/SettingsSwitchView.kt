/*
 * Builds a settings row from an inflated layout with a title, a description and a
 * SwitchMaterialWithProgress, taking title and description from XML attributes. Tapping anywhere
 * on the row flips the switch, which reaches the callback given to setOnCheckedChangeListener
 * through an adapter kept in a field. setChecked detaches that adapter around its update so
 * code-driven changes stay silent. Progress visibility is passed straight to the inner switch.
 */
package com.dormeria.feature.user.privacy.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormeria.feature.user.privacy.R

class SettingsSwitchView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Kept so setChecked can reattach the same adapter; while it is null, setChecked leaves the
     * switch with no listener.
     */
    private var onCheckedListener: OnCheckedListenerAdapter? = null

    init {
        inflate(context, R.layout.view_settings_switch, this)

        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingsSwitchView)
        val title = array.getString(R.styleable.SettingsSwitchView_settingsSwitch_title)
        val description = array.getString(R.styleable.SettingsSwitchView_settingsSwitch_description)
        array.recycle()

        findViewById<TextView>(R.id.titleView).text = title
        findViewById<SwitchMaterialWithProgress>(R.id.switchView).contentDescription = title
        findViewById<TextView>(R.id.descriptionView).text = description

        // Resolves the theme's selectable background so the whole row shows touch feedback.
        val ta = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, ta, true)
        setBackgroundResource(ta.resourceId)
        // Toggling through isChecked fires the stored listener, exactly as a direct tap on the
        // switch would.
        setOnClickListener {
            findViewById<SwitchMaterialWithProgress>(R.id.switchView).apply {
                isChecked = !isChecked
            }
        }
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedListener = OnCheckedListenerAdapter(listener)
        findViewById<SwitchMaterialWithProgress>(R.id.switchView).setOnCheckedChangeListener(onCheckedListener)
    }

    /**
     * Updates checked state without triggering onCheckedChanged listener.
     */
    fun setChecked(checked: Boolean) {
        findViewById<SwitchMaterialWithProgress>(R.id.switchView).setOnCheckedChangeListener(null)
        findViewById<SwitchMaterialWithProgress>(R.id.switchView).isChecked = checked
        findViewById<SwitchMaterialWithProgress>(R.id.switchView).setOnCheckedChangeListener(onCheckedListener)
    }

    fun setProgressVisible(progressVisible: Boolean) {
        findViewById<SwitchMaterialWithProgress>(R.id.switchView).setProgressVisible(progressVisible)
    }

    private class OnCheckedListenerAdapter(private val original: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            original(isChecked)
        }
    }
}
