/*
 * Creates the time picker dialog with its config and sets the callback fragment as its target,
 * which receives the confirmed result.
 */
@file:JvmName("TimePickerDialogKt")

package com.dormeria.lib.time.picker

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

fun <C> createTimePickerDialog(args: TimePickerConfig, callback: C): DialogFragment where C : Fragment, C : TimePickerCallback {
    return TimePickerDialog().apply {
        config = args
        setTargetFragment(callback, 0)
    }
}
