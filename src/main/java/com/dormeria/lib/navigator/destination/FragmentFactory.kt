package com.dormeria.lib.navigator.destination

import androidx.fragment.app.Fragment

/**
 * Allows a way to create a Fragment instance.
 */
interface FragmentFactory {
    /**
     * Builds the Fragment shown for the given destination.
     */
    fun create(destination: Destination): Fragment
}
