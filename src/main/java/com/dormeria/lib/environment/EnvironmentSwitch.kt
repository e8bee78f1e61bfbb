package com.dormeria.lib.environment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.dormeria.lib.local.storage.PreferenceNameConstants
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.processphoenix.ProcessPhoenix

private const val KEY_NAME = "name"

private val environmentNames = arrayOf("Staging", "Demo", "Production")

/**
 * The environment name stored by the switch, or an empty string when none was chosen.
 */
fun loadPersistedEnvironmentName(context: Context): String =
    context.getSharedPreferences(PreferenceNameConstants.ENVIRONMENT, Context.MODE_PRIVATE)
        .getString(KEY_NAME, null)
        .orEmpty()

/**
 * Makes this view open the environment picker on the given [click]. The chosen name is stored and
 * the app restarts, so [createEnvironment] builds the new environment.
 */
fun View.setAsEnvironmentSwitch(fragment: Fragment, click: Click = Click.Long) {
    val open = { showEnvironmentPicker(fragment) }
    when (click) {
        Click.Short -> setOnClickListener { open() }
        Click.Long -> setOnLongClickListener { open(); true }
    }
}

private fun showEnvironmentPicker(fragment: Fragment) {
    val context = fragment.requireContext()
    val current = environmentNames.indexOfFirst {
        it.equals(loadPersistedEnvironmentName(context).trim(), ignoreCase = true)
    }.takeIf { it >= 0 } ?: environmentNames.lastIndex
    MaterialAlertDialogBuilder(context)
        .setSingleChoiceItems(environmentNames, current) { dialog, which ->
            dialog.dismiss()
            if (which != current) {
                context.getSharedPreferences(PreferenceNameConstants.ENVIRONMENT, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_NAME, environmentNames[which])
                    .commit()
                ProcessPhoenix.triggerRebirth(context)
            }
        }
        .show()
}
