package app.ui.settings

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.PrefsUtil
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.StationIdWithDurationPlayed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StatsResetTest {
    // the app starts Koin for every test
    @After
    fun stopTheApp() {
        stopKoin()
    }

    private fun <T> onIo(block: () -> T): T {
        var result: T? = null
        val thread = Thread { result = block() }
        thread.start()
        thread.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun confirmingTheResetClearsTheCountersAndThePlayTime() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val dao = SettingsFragment.getDatabase(fragment).stationDao
        onIo { dao.insertPlayTime(StationIdWithDurationPlayed(1L, 60_000L)) }
        PrefsUtil.putPref(activity, "NUMBER_OF_APP_LAUNCHES_STATS", 5L)
        PrefsUtil.putPref(activity, "META_DATA_UPDATES_TOTAL", 9L)

        // long press on the reset hint: the confirm dialog, then OK
        ConfirmDeleteLambda(fragment).invoke()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(confirm.isShowing)
        confirm.findViewById<TextView>(R.id.positiveButton).performClick()

        assertEquals(0L, PrefsUtil.getPref(activity, "NUMBER_OF_APP_LAUNCHES_STATS", -1L))
        assertEquals(0L, PrefsUtil.getPref(activity, "META_DATA_UPDATES_TOTAL", -1L))
        var rows = onIo { dao.playedDurations }
        for (i in 0 until 50) {
            if (rows.isEmpty()) break
            Thread.sleep(100)
            rows = onIo { dao.playedDurations }
        }
        assertTrue(rows.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
    }
}
