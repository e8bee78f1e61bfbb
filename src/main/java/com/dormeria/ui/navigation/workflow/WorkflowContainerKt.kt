/*
 * Lets a fragment reach its activity's fragment factory and keep its destination in its arguments
 * bundle, creating the bundle when needed.
 */
@file:JvmName("WorkflowContainerKt")

package com.dormeria.ui.navigation.workflow

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dormeria.lib.navigator.FragmentFactoryProvider
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.destination.FragmentFactory

/**
 * Throws unless attached to an activity implementing FragmentFactoryProvider.
 */
internal fun Fragment.getFragmentFactory(): FragmentFactory =
  (requireActivity() as FragmentFactoryProvider).fragmentFactory

private const val DESTINATION = "x-navigation-destination"

/**
 * Reads null when no destination was stored.
 */
internal var Fragment.destination: Destination?
  get() = getOrCreateArguments().getParcelable(DESTINATION)
  set(value) {
    getOrCreateArguments().putParcelable(DESTINATION, value)
  }

private fun Fragment.getOrCreateArguments() = arguments ?: Bundle().also { arguments = it }
