package app.player.background

import android.os.Looper
import androidx.lifecycle.Observer
import app.station.viewmodel.StationViewModel
import app.util.PrefsUtil
import de.brabera.radi_oh.api.models.RadioStation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StationListStandIn
import java.io.File
import kotlin.concurrent.thread

/** J1/J2 (update check and list download into the database) and J3/J4 (favorites) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StationListUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dataFile = File("stubs/stations.txt")
    private lateinit var standIn: StationListStandIn
    private lateinit var repository: StationRepository
    private var stations: List<RadioStation>? = null
    private var emissions = 0
    private val observer = Observer<List<RadioStation>> { stations = it; emissions++ }

    @Before
    fun setUp() {
        standIn = StationListStandIn(0, dataFile)
        PrefsUtil.putPref(app, StationServer.PREFS_STATION_SERVER, standIn.baseUrl())
        repository = GlobalContext.get().get()
        repository.mediator.observeForever(observer)
    }

    @After
    fun tearDown() {
        repository.mediator.removeObserver(observer)
        standIn.stop()
        stopKoin()
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun checked() = PrefsUtil.hasPref(app, "PREFS_LAST_STATION_UPDATE_CHECK")

    @Test
    fun updateCheckDownloadsStationsIntoDatabase() {
        StationViewModel(repository).checkForUpdates()

        assertTrue(waitFor { stations?.size == 6 })
        assertEquals("Stand-in Tone Wien", stations!!.first { it.id == 2L }.name)
        assertEquals(standIn.baseUrl() + "/stream/2", stations!!.first { it.id == 2L }.url)
        assertTrue(waitFor { PrefsUtil.getPref(app, "PREFS_LAST_MODIFIED", 0L) == dataFile.lastModified() })
    }

    @Test
    fun unchangedLastModifiedDownloadsNothing() {
        PrefsUtil.putPref(app, "PREFS_LAST_MODIFIED", dataFile.lastModified())
        StationViewModel(repository).checkForUpdates()

        assertTrue(waitFor { checked() })
        Thread.sleep(1000)
        assertEquals(0, standIn.listRequests.get())
    }

    @Test
    fun failingServerDownloadsNothing() {
        standIn.failing = true
        StationViewModel(repository).checkForUpdates()

        assertTrue(waitFor { checked() })
        Thread.sleep(1000)
        assertEquals(0, standIn.listRequests.get())
        assertEquals(0L, PrefsUtil.getPref(app, "PREFS_LAST_MODIFIED", 0L))
    }

    @Test
    fun favoriteHeartAddsAndRemovesFavorite() {
        StationViewModel(repository).checkForUpdates()
        assertTrue(waitFor { stations?.size == 6 })

        val dao = repository.appDb.getStationDao()
        var before = emissions
        // Room refuses database work on the main thread, so the task runs on its own thread as in the app
        thread { AddFavoriteFromStationTask(repository, 3L).invoke() }.join()
        assertTrue(waitFor { emissions > before && stations!!.first { it.id == 3L }.isFavorite })
        var favorites = emptyList<de.brabera.radi_oh.api.models.Favorite>()
        thread { favorites = dao.getAll() }.join()
        assertEquals("Stand-in Tone Zuerich", favorites.single().name)
        assertEquals(Long.MAX_VALUE, favorites.single().manualSortingId)

        before = emissions
        thread { AddFavoriteFromStationTask(repository, 3L).invoke() }.join()
        assertTrue(waitFor { emissions > before && !stations!!.first { it.id == 3L }.isFavorite })
        thread { favorites = dao.getAll() }.join()
        assertTrue(favorites.isEmpty())
    }
}
