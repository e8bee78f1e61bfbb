/*
 * Standalone Dagger component that exposes a FragmentFactory through
 * NavigationFragmentFactory.Binder and declares no component dependencies.
 */
package com.dormeria.ui.navigation.dagger

import com.dormeria.lib.navigator.destination.FragmentFactory
import com.dormeria.ui.navigation.destination.NavigationFragmentFactory

import dagger.Component

/**
 * A standalone component that exposes a [FragmentFactory].
 */
@Component(modules = [NavigationFragmentFactory.Binder::class])
public interface FragmentFactoryComponent {
    public fun fragmentFactory(): FragmentFactory
}
