/*
 * The Koin container lives for the whole process. onCreate starts it after the framework's own
 * setup, passing this application as the Android context, so that components created later can
 * resolve from the app, view model and data modules.
 */
package de.brabera.radi_oh.core.main

import android.app.Application
import di.modules.AppModules
import di.modules.DataModules
import di.modules.ViewModelModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The application: starts Koin with the app's modules.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(listOf(AppModules.module, ViewModelModules.module, DataModules.module))
        }
    }
}
