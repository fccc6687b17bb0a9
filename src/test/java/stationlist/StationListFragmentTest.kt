package stationlist

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.feedback.rename.FeedbackDialogState
import app.player.ui.PlayerRegistry
import app.util.PrefsUtil
import com.google.android.exoplayer2.Player
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.RadioStation
import de.brabera.radi_oh.core.main.MainActivity
import de.brabera.radi_oh.database.AppDatabase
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
import org.robolectric.android.controller.ActivityController
import standin.IcyHeaderCaseProxy
import standin.StationListStandIn
import java.io.File
import java.net.URI
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class StationListFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: StationListStandIn
    private lateinit var proxy: IcyHeaderCaseProxy
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        standIn = StationListStandIn(0, File("stubs/stations.txt"))
        proxy = IcyHeaderCaseProxy(URI(standIn.baseUrl()).port)
    }

    @After
    fun tearDown() {
        PlayerRegistry.clearAll()
        proxy.stop()
        standIn.stop()
        stopKoin()
    }

    private fun waitFor(what: String, stepMs: Long = 100, steps: Int = 300, condition: () -> Boolean) {
        repeat(steps) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(10)
        }
        assertTrue(what, condition())
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The stand-in's station records, their streams served through the proxy. */
    private fun storeStations() {
        val lines = File("stubs/stations.txt").readLines().filter { it.isNotBlank() }
        val stations = lines.chunked(7).map {
            RadioStation(it[0].toLong(), it[1], it[2], proxy.baseUrl() + it[3], it[4], it[5], it[6])
        }
        val database: AppDatabase = GlobalContext.get().get()
        thread { database.getStationDao().insertStations(stations) }.join()
    }

    /** Starts the app and opens the station list page. */
    private fun startPage(): StationListFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle(100)
        activity.findViewById<ViewPager2>(R.id.mainViewPager).setCurrentItem(2, false)
        var page: StationListFragment? = null
        waitFor("station list page") {
            page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<StationListFragment>().firstOrNull()
            page?.view != null && page!!.isResumed
        }
        return page!!
    }

    private fun names(page: StationListFragment) = page.stationAdapter!!.currentList.map { it.name }

    private fun firstStart(): StationListFragment {
        startPage()
        storeStations()
        controller.pause().stop().destroy()
        val page = startPage()
        waitFor("all stations listed") { names(page).size == 6 }
        return page
    }

    @Test
    fun listsStoredStationsSearchesFiltersByCountryAndClears() {
        val page = firstStart()
        val binding = page.binding
        assertEquals("Found 6 stations", binding.resultTextView.text.toString())

        // type-ahead
        binding.searchField.setText("Wien")
        waitFor("type-ahead result") { names(page) == listOf("Stand-in Tone Wien") }
        assertEquals("Found 1 station", binding.resultTextView.text.toString())

        // Enter
        binding.searchField.setText("blues")
        binding.searchField.onEditorAction(0)
        page.filterHandler.removeCallbacksAndMessages(null)
        val enter = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        SearchEditorActionListener(page).onEditorAction(binding.searchField, 0, enter)
        waitFor("enter result") { names(page) == listOf("Stand-in Tone Boston") }

        // clear search
        binding.clearSearchButton.performClick()
        waitFor("cleared") { names(page).size == 6 }

        // country filter: FR, via the panel
        binding.filterButton.performClick()
        assertEquals(View.VISIBLE, binding.filterListContainer.visibility)
        waitFor("country rows") {
            println("DBG list=" + page.letterAdapter?.currentList + " children=" + binding.filterListRecycler.childCount + " h=" + binding.filterListRecycler.height + " adapter=" + (binding.filterListRecycler.adapter === page.letterAdapter))
            binding.filterListRecycler.childCount == 6 }
        val codes = (0 until 6).map {
            binding.filterListRecycler.getChildAt(it).findViewById<android.widget.TextView>(R.id.countryCode).text.toString()
        }
        assertEquals(listOf("AT", "CH", "DE", "FR", "GB", "US"), codes)
        // a letter scrolls the country list (row 3 holds S..Z)
        binding.letterRow3.getChildAt('U' - 'S').performClick()
        idle(500)
        binding.filterListRecycler.getChildAt(3).findViewById<View>(R.id.filterCard).performClick()
        assertEquals(View.GONE, binding.filterListContainer.visibility)
        waitFor("only France") { names(page) == listOf("Stand-in Tone Paris") }
        assertEquals("Filter by country: FR", binding.filterButton.text.toString())

        // back closes the open panel
        binding.filterButton.performClick()
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, binding.filterListContainer.visibility)
    }

    @Test
    fun savedSearchFilterComesBackAfterRecreation() {
        val page = firstStart()
        page.binding.saveFilterCheckBox.performClick()
        assertEquals(true, PrefsUtil.getPref(app, "PREFS_SAVE_SEARCH_FILTER", false))
        page.binding.searchField.setText("paris")
        waitFor("searched") { names(page) == listOf("Stand-in Tone Paris") }
        controller.pause().stop().destroy()

        val again = startPage()
        assertEquals("paris", again.binding.searchField.text.toString())
        waitFor("saved filter applied") { names(again) == listOf("Stand-in Tone Paris") }
    }
}
