package de.brabera.radi_oh.shared.views

import android.graphics.Color
import android.view.ContextThemeWrapper
import app.util.PrefsUtil
import de.brabera.radi_oh.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsItemColorTest {
    // the app starts Koin for every test
    @After
    fun stopTheApp() {
        stopKoin()
    }

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun lockedColourOnlyCallsTheLockWithoutEntitlementAndAFreeOneIsSaved() {
        var selected = 0
        var locked = 0
        val lockedSwatch = SettingsItemColor(context, Robolectric.buildAttributeSet().build())
        lockedSwatch.bind(7, "PREFS_COLOR_THEME_ID", { selected++ }, Color.WHITE, Color.RED, false, { locked++ })
        lockedSwatch.binding.actionButton.performClick()
        assertEquals(1, locked)
        assertEquals(0, selected)
        assertEquals(0, PrefsUtil.getPref(context, "PREFS_COLOR_THEME_ID", 0))

        val freeSwatch = SettingsItemColor(context, Robolectric.buildAttributeSet().build())
        freeSwatch.bind(3, "PREFS_COLOR_THEME_ID", { selected++ }, Color.WHITE, Color.BLUE, false, { locked++ })
        freeSwatch.binding.actionButton.performClick()
        assertEquals(3, PrefsUtil.getPref(context, "PREFS_COLOR_THEME_ID", 0))
        assertEquals(1, selected)
        assertEquals(1, locked)
    }
}
