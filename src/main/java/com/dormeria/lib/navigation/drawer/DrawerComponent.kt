package com.dormeria.lib.navigation.drawer

/**
 * Provides the [DrawerRepository]; the implementation is set globally via [instance].
 */
internal interface DrawerComponent {
    fun drawerRepo(): DrawerRepository

    companion object {
        /**
         * Must be assigned before the first read, or lateinit throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: DrawerComponent
    }
}
