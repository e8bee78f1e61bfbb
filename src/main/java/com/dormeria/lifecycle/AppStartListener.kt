package com.dormeria.lifecycle

/**
 * Listener for lifecycle events of the app start.
 */
interface AppStartListener {
    /**
     * Callback that is called when the [AppStartNotifier] reports an app start.
     */
    fun onAppStart()
}
