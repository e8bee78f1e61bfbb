/*
 * Exposes a factory for start-session actions through a global instance that must be assigned
 * before it is first read.
 */
package com.dormeria.lib.session

interface SessionActionsComponent {
  fun startSessionAction(): StartSessionAction

  companion object {
    lateinit var instance: SessionActionsComponent
  }
}
