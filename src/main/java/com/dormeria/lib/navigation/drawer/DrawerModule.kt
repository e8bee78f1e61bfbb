/*
 * Dagger module that provides a single DefaultDrawerRepository, starting Closed and Unlocked, as
 * the DrawerRepository.
 */
package com.dormeria.lib.navigation.drawer

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class DrawerModule {

    @Provides
    @Singleton
    fun drawerRepository(): DrawerRepository {
        return DefaultDrawerRepository()
    }
}
