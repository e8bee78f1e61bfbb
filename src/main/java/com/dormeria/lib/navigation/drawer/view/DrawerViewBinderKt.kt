/*
 * Wires a DrawerLayout to a DrawerRepository for the life of a lifecycle, binding on each start
 * and unbinding on each stop.
 */
@file:JvmName("DrawerViewBinderKt")

package com.dormeria.lib.navigation.drawer.view

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle

import com.dormeria.lib.navigation.drawer.DrawerRepository

fun attachNavigationDrawer(lifecycle: Lifecycle, drawerLayout: DrawerLayout, drawerRepository: DrawerRepository) {
    lifecycle.attachViewBinders(listOf(DrawerViewBinder(drawerRepository, DefaultDrawerView(drawerLayout))))
}
