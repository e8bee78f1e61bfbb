package com.dormeria.lib.navigator

import com.dormeria.lib.navigator.destination.FragmentFactory

/**
 * Allows a way to get the Fragment factory.
 */
interface FragmentFactoryProvider {
    /**
     * Source of the Fragment factory that turns a Destination into a Fragment.
     */
    val fragmentFactory: FragmentFactory
}
