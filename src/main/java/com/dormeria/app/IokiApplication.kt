/*
 * Starts the app by handing AppStartup the default config and a callback that runs the base
 * onCreate.
 */
package com.dormeria.app

import android.app.Application
import appconfig.AppConfig
import startup.AppStartup

class IokiApplication : Application() {

    private val startup = AppStartup()

    override fun onCreate() {
        startup.start(this, AppConfig.DEFAULT) { super.onCreate() }
    }
}
