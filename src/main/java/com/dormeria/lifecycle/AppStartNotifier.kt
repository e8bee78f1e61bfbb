package com.dormeria.lifecycle

/**
 * Callers fire this once; the implementation fans it out to listeners.
 */
interface AppStartNotifier {
    /**
     * Notifies the registered [AppStartListener]s about the app start.
     */
    fun onAppStart()
}
