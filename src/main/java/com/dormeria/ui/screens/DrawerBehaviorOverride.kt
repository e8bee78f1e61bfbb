package com.dormeria.ui.screens

/**
 * Should be implemented when drawer layout behaviour should be overridden
 */
interface DrawerBehaviorOverride {
  /**
   * Defaults to true; implementers override only to disable the drawer.
   */
  val drawerLayoutEnabled: Boolean
    get() = true
}
