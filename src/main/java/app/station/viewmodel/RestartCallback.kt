/*
 * Reads wasEntitled through a shared Ref when it runs, not when it is built, so a result stored
 * after construction still decides the outcome.
 */
package app.station.viewmodel

import app.util.PrefsUtil
import de.brabera.radi_oh.core.main.MainActivity
import kotlin.jvm.internal.Ref

/**
 * Runs after MainActivity's start: without the entitlement of the last successful check, a
 * locked theme (id above 5) goes back to the default theme and the app is relaunched with it.
 */
class RestartCallback(
    private val wasEntitled: Ref.BooleanRef,
    private val activity: MainActivity,
    private val theme: Int
) : Runnable {
    override fun run() {
        // Example: theme 7 without entitlement resets the theme and restarts; theme 5, or any
        // entitled user, changes nothing.
        if (!wasEntitled.element && theme > 5) {
            PrefsUtil.putPref(activity, "PREFS_COLOR_THEME_ID", MainActivity.DEFAULT_THEME_INDEX)
            activity.restartApp()
        }
    }
}
