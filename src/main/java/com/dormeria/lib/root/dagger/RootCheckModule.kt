/*
 * Binds RootChecker to RootbeerRootChecker, reusing one instance within each Singleton-scoped
 * component that installs this module.
 */
package com.dormeria.lib.root.dagger

import com.dormeria.lib.root.RootChecker
import com.dormeria.lib.root.RootbeerRootChecker
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class RootCheckModule {
    @[Binds Singleton]
    abstract fun bindRootChecker(
        rootChecker: RootbeerRootChecker
    ): RootChecker
}
