/*
 * Inflates layouts that get layout params from this group without being attached to it. Also
 * applies a click listener or an enabled state to each view a Group references, found through the
 * root view.
 */
package com.dormeria.utils.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group

fun ViewGroup.inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

fun Group.setAllOnClickListener(listener: () -> Unit) {
    referencedIds.forEach { rootView.findViewById<View>(it).setOnClickListener { listener() } }
}

fun Group.enabled(enabled: Boolean) {
    referencedIds.forEach { rootView.findViewById<View>(it).isEnabled = enabled }
}
