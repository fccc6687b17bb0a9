/*
 * On each entitlement change, the stored theme index and the entitlement flag are handed to a new
 * RestartCallback, which is run at once.
 */
package app.audio.player.screens.main

import androidx.lifecycle.Observer
import app.station.viewmodel.RestartCallback
import app.util.PrefsUtil
import de.brabera.radi_oh.core.main.MainActivity
import kotlin.jvm.internal.Ref

/**
 * Watches the licence state: when the user is not entitled, a locked theme is reverted through
 * [RestartCallback].
 */
class EntitlementObserver(private val activity: MainActivity) : Observer<Boolean> {
    override fun onChanged(entitled: Boolean?) {
        val wasEntitled = Ref.BooleanRef()
        // A null value counts as not entitled.
        wasEntitled.element = entitled ?: false
        // A pref that is missing or is not an Int falls back to DEFAULT_THEME_INDEX.
        val theme = PrefsUtil.getPref(activity, "PREFS_COLOR_THEME_ID", MainActivity.DEFAULT_THEME_INDEX) as? Int
            ?: MainActivity.DEFAULT_THEME_INDEX
        RestartCallback(wasEntitled, activity, theme).run()
    }
}
