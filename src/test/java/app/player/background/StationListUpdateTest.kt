/*
 * Runs the station list update check against a StationListStandIn that serves a temporary copy of
 * stubs/stations.txt. Its base URL is stored as the station server before the StationRepository is
 * taken from Koin. The repository's mediator LiveData is observed, so every emitted list lands in
 * stations. waitFor pumps the main looper until an expected list size or stored
 * PREFS_LAST_MODIFIED value appears. Between checks, allowNextCheck backdates
 * PREFS_LAST_STATION_UPDATE_CHECK so the check is not skipped. The StationListStandIn's
 * listRequests counter shows whether a download happened.
 */
package app.player.background

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Observer
import app.station.viewmodel.StationViewModel
import app.util.PrefsUtil
import de.brabera.radi_oh.api.models.RadioStation
import de.brabera.radi_oh.core.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StationListStandIn
import java.io.File

/** J1/J2 (update check and list download into the database) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StationListUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Working on a temporary copy lets a test append a station and move the modification time
     * without touching stubs/stations.txt.
     */
    private val dataFile = File.createTempFile("stations", ".txt")
    private lateinit var standIn: StationListStandIn
    private lateinit var repository: StationRepository
    private var stations: List<RadioStation>? = null
    /**
     * observeForever needs no lifecycle owner. The observer is removed in tearDown, so it never
     * outlives its test.
     */
    private val observer = Observer<List<RadioStation>> { stations = it }

    @Before
    fun setUp() {
        File("stubs/stations.txt").copyTo(dataFile, true)
        standIn = StationListStandIn(0, dataFile)
        // Stored before any check runs, so list requests go to the StationListStandIn base URL.
        PrefsUtil.putPref(app, StationServer.PREFS_STATION_SERVER, standIn.baseUrl())
        repository = GlobalContext.get().get()
        repository.mediator.observeForever(observer)
    }

    @After
    fun tearDown() {
        repository.mediator.removeObserver(observer)
        standIn.stop()
        dataFile.delete()
        stopKoin()
    }

    /**
     * Polls until condition holds or the given seconds pass, idling the main looper each round so
     * LiveData posts arrive. Background work advances during the 50 ms sleeps. Returns false on
     * timeout, leaving the failure to the caller's assertTrue.
     */
    private fun waitFor(seconds: Int = 20, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Dates the last check back past the two-minute pause, so the next one runs; gives that time. */
    private fun allowNextCheck(): Long {
        // 121 000 ms is two minutes and one second, so the stored time lies just past the pause.
        val time = System.currentTimeMillis() - 121_000L
        PrefsUtil.putPref(app, "PREFS_LAST_STATION_UPDATE_CHECK", time)
        return time
    }

    /**
     * True once a check has written a timestamp newer than the backdated one. This shows the check
     * ran even when it downloaded nothing.
     */
    private fun checkedSince(time: Long) = PrefsUtil.getPref(app, "PREFS_LAST_STATION_UPDATE_CHECK", 0L) as Long > time

    private fun lastModified() = PrefsUtil.getPref(app, "PREFS_LAST_MODIFIED", 0L)

    private fun startApp() = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
    ).setup()

    @Test
    fun appStartFetchesTheListAndLaterChecksFetchOnlyAChangedOne() {
        startApp()
        // The first start fills the database from the data file: eight entries, with stream URLs
        // stored as the base URL plus the relative path.
        assertTrue(waitFor { stations?.size == 8 })
        assertEquals("Stand-in Tone Wien", stations!!.first { it.id == 2L }.name)
        assertEquals(standIn.baseUrl() + "/stream/2", stations!!.first { it.id == 2L }.url)
        // A successful download stores the file's modification time as PREFS_LAST_MODIFIED; later
        // checks compare against this value.
        assertTrue(waitFor { lastModified() == dataFile.lastModified() })

        // the same data file: the check downloads nothing
        val requests = standIn.listRequests.get()
        val time = allowNextCheck()
        StationViewModel(repository).checkForUpdates()
        assertTrue(waitFor { checkedSince(time) })
        // The pause gives any download the check might start time to reach the server before the
        // request counter is compared.
        Thread.sleep(1000)
        assertEquals(requests, standIn.listRequests.get())

        // Appends a ninth station and moves the modification time a minute forward, so the next
        // check sees a newer version and downloads it.
        dataFile.appendText("9\nFR\nStand-in Tone Lyon\n/stream/9\nPop\n128\ntest tone lyon\n")
        dataFile.setLastModified(dataFile.lastModified() + 60_000L)
        allowNextCheck()
        StationViewModel(repository).checkForUpdates()
        assertTrue(waitFor { stations?.size == 9 })
        assertEquals("Stand-in Tone Lyon", stations!!.first { it.id == 9L }.name)
        assertTrue(waitFor { lastModified() == dataFile.lastModified() })
    }

    @Test
    fun aFailingOrStoppedServerLeavesTheStoredList() {
        // No app start here: a direct check fetches the initial list, because no check time is
        // stored yet.
        StationViewModel(repository).checkForUpdates()
        assertTrue(waitFor { stations?.size == 8 && lastModified() == dataFile.lastModified() })

        // the error value -1 of a failing server is no new version
        standIn.failing = true
        val requests = standIn.listRequests.get()
        val time = allowNextCheck()
        StationViewModel(repository).checkForUpdates()
        assertTrue(waitFor { checkedSince(time) })
        Thread.sleep(1000)
        assertEquals(requests, standIn.listRequests.get())
        // The stored PREFS_LAST_MODIFIED still equals the file's time, so the failed check changed
        // nothing.
        assertEquals(dataFile.lastModified(), lastModified())

        standIn.stop()
        allowNextCheck()
        startApp()
        // Waits two seconds with a condition that never holds. This gives the new start's check
        // time to run against the stopped server.
        waitFor(2) { false }
        // The list from before stays, with eight stations and the same stored modification time.
        assertEquals(8, stations!!.size)
        assertEquals(dataFile.lastModified(), lastModified())
    }
}
