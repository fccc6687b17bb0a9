package de.brabera.radi_oh.shared.views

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
class SettingsItemTest {
    // the app starts Koin for every test
    @After
    fun stopTheApp() {
        stopKoin()
    }

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun togglingASwitchOrCheckBoxRowWritesItsPref() {
        var changes = 0
        val switchRow = SettingsItem(context, Robolectric.buildAttributeSet().build())
        switchRow.bind("PREFS_HIDE_NAVIGATION_BAR", false) { changes++ }
        switchRow.binding.switchControl.performClick()
        assertEquals(true, PrefsUtil.getPref(context, "PREFS_HIDE_NAVIGATION_BAR", false))

        val checkBoxRow = SettingsItem(
            context,
            Robolectric.buildAttributeSet().addAttribute(R.attr.settingsItemType, "1").build()
        )
        checkBoxRow.bind("PREFS_DARK_WIDGETS", true) { changes++ }
        checkBoxRow.binding.checkBox.performClick()
        assertEquals(false, PrefsUtil.getPref(context, "PREFS_DARK_WIDGETS", true))
        assertEquals(2, changes)
    }
}
