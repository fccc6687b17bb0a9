package app.util

import android.app.PendingIntent
import android.content.Intent
import androidx.fragment.app.Fragment
import app.player.ui.ComponentKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrefsUtilTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun prefsKeepTheirTypeAndLogAppends() {
        assertFalse(f.b.a.c.a.S0(context, "PREFS_LAST_MODIFIED"))
        assertEquals(0L, PrefsUtil.getPref(context, "PREFS_LAST_MODIFIED", 0L))

        f.b.a.c.a.Y0(context, "PREFS_LAST_MODIFIED", 42L)
        PrefsUtil.putPref(context, "PREFS_COLOR_THEME_ID", 3)
        PrefsUtil.saveBoolean(context, "PREFS_SHOW_FAVORITE_NUMBERS", true)

        assertTrue(PrefsUtil.hasPref(context, "PREFS_LAST_MODIFIED"))
        assertEquals(42L, f.b.a.c.a.a0(context, "PREFS_LAST_MODIFIED", 0L))
        assertEquals(3, PrefsUtil.getPreference(context, "PREFS_COLOR_THEME_ID", 0))
        assertEquals(true, PrefsUtil.loadPref(context, "PREFS_SHOW_FAVORITE_NUMBERS", false))

        PrefsUtil.appendLog(context, "one")
        f.b.a.c.a.C1(context, "two")
        assertEquals("one\ntwo\n", PrefsUtil.getPref(context, "WRITE_TO_LOG", ""))
    }

    @Test
    fun detachedFragmentIsNotReadyAndServiceIntentsAreImmutable() {
        assertNull(PrefsUtil.isFragmentAlive(Fragment()))

        val pending = PrefsUtil.pendingService(
            context, 1912, Intent("test"), PendingIntent.FLAG_UPDATE_CURRENT, ComponentKind.SERVICE
        )
        val shadow = shadowOf(pending)
        assertTrue(shadow.isForegroundService)
        assertTrue(shadow.isImmutable)
        assertEquals("1 h 30 min", PrefsUtil.formatTime(context, 90 * 60_000L, false))
    }
}
