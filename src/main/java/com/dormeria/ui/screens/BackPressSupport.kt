package com.dormeria.ui.screens

/**
 * Kann von Fragment implementiert werden, damit das Verhalten im Backpress angepasst werden kann
 */
interface BackPressSupport {
    /**
     * @return true wenn BackPress behandelt wurde, ansonsten false
     */
    fun onBackPressed(): Boolean
}
