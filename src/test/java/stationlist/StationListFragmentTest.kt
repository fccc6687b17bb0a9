/*
 * Robolectric tests of StationListFragment inside MainActivity, using streams from
 * StationListStandIn and station records read from stubs/stations.txt. firstStart starts the app
 * once, stores the records, destroys the activity and starts it again, so the page on pager item 2
 * lists all eight stations. controller always holds the activity of the latest start. Tests then
 * drive search, the country filter panel, favourites, stream preview and the mail dialogs through
 * the page's binding. waitFor and idle step the paused main looper while background work finishes.
 */
package stationlist

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import app.feedback.rename.CurrentDialogHolder
import app.feedback.rename.FeedbackDialogState
import app.player.ui.PlayerRegistry
import app.util.PrefsUtil
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.Favorite
import de.brabera.radi_oh.api.models.RadioStation
import de.brabera.radi_oh.core.main.MainActivity
import de.brabera.radi_oh.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import standin.StationListStandIn
import java.io.File
import java.time.Duration
import java.util.Locale
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class StationListFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: StationListStandIn
    /**
     * Set by each startPage call, so after firstStart it refers to the second activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        standIn = StationListStandIn(0, File("stubs/stations.txt"))
    }

    @After
    fun tearDown() {
        // Players registered during a test, such as the preview's, are removed so none carry into
        // the next test.
        PlayerRegistry.clearAll()
        standIn.stop()
        stopKoin()
    }

    /**
     * The defaults allow 300 steps of 100 ms looper time, 30 seconds in all, plus 10 ms of real
     * sleep per step. Callers raise sleepMs when a real-time stream has to catch up.
     */
    private fun waitFor(what: String, stepMs: Long = 100, steps: Int = 300, sleepMs: Long = 10, condition: () -> Boolean) {
        repeat(steps) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(sleepMs)
        }
        assertTrue(what, condition())
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The stand-in's station records. */
    private fun storeStations() {
        // Blank lines are dropped, and every seven remaining lines make one station. Field 0 is
        // parsed as a Long, and field 3 is a path appended to the server's baseUrl; the eight
        // stations expected later need 56 such lines.
        val lines = File("stubs/stations.txt").readLines().filter { it.isNotBlank() }
        val stations = lines.chunked(7).map {
            RadioStation(it[0].toLong(), it[1], it[2], standIn.baseUrl() + it[3], it[4], it[5], it[6])
        }
        val database: AppDatabase = GlobalContext.get().get()
        // The insert runs on its own thread and is joined before the activity is restarted.
        thread { database.getStationDao().insertStations(stations) }.join()
    }

    /** Starts the app and opens the station list page. */
    private fun startPage(): StationListFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle(100)
        // Pager item 2 is the station list, and false switches to it without a scroll animation.
        activity.findViewById<ViewPager2>(R.id.mainViewPager).setCurrentItem(2, false)
        var page: StationListFragment? = null
        waitFor("station list page") {
            // The page lives in the child fragment manager of a top-level fragment, so the child
            // lists are flattened. The wait ends once the page has a view and is resumed.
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
        // The first activity is torn down after the records are stored, so the second start lists
        // the stored stations.
        controller.pause().stop().destroy()
        val page = startPage()
        waitFor("all stations listed") { names(page).size == 8 }
        return page
    }

    @Test
    fun listsStoredStationsSearchesFiltersByCountryAndClears() {
        val page = firstStart()
        val binding = page.binding
        // The count text uses the plural form here and the singular form for one result.
        assertEquals("Found 8 stations", binding.resultTextView.text.toString())

        // type-ahead
        binding.searchField.setText("Wien")
        waitFor("type-ahead result") { names(page) == listOf("Stand-in Tone Wien") }
        assertEquals("Found 1 station", binding.resultTextView.text.toString())

        // Enter
        binding.searchField.setText("blues")
        // Pending type-ahead searches for "blues" are removed right after this call. Only the
        // Enter event passed to SearchEditorActionListener can then produce the result.
        binding.searchField.onEditorAction(0)
        page.searchHandler.removeCallbacksAndMessages(null)
        val enter = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        SearchEditorActionListener(page).onEditorAction(binding.searchField, 0, enter)
        waitFor("enter result") { names(page) == listOf("Stand-in Tone Boston") }

        // clear search
        binding.clearSearchButton.performClick()
        waitFor("cleared") { names(page).size == 8 }

        // country filter: IT, via the panel; every country shows a flag
        binding.filterButton.performClick()
        assertEquals(View.VISIBLE, binding.filterListContainer.visibility)
        // Country codes come sorted, so US sits at position 7 and IT at position 5.
        assertEquals(listOf("AT", "CH", "DE", "FR", "GB", "IT", "JP", "US"), page.countryAdapter!!.currentList.map { it.countryCode })
        // the letter index scrolls the country list: U (row 3 holds S..Z), then I (row 1 holds A..I)
        val recycler = binding.filterListRecycler
        waitFor("first countries shown") { recycler.findViewHolderForAdapterPosition(0) != null }
        // The child index is the letter's distance from the row's first letter: 'U' - 'S' is 2
        // here, and 'I' - 'A' is 8 below.
        binding.letterRow3.getChildAt('U' - 'S').performClick()
        waitFor("scrolled to US") { recycler.findViewHolderForAdapterPosition(7) != null }
        binding.letterRow1.getChildAt('I' - 'A').performClick()
        waitFor("scrolled to IT") { recycler.findViewHolderForAdapterPosition(5) != null }
        val italy = recycler.findViewHolderForAdapterPosition(5)!!.itemView
        assertEquals("IT", italy.findViewById<android.widget.TextView>(R.id.countryCode).text.toString())
        assertTrue(italy.findViewById<android.widget.ImageView>(R.id.countryFlagIcon).drawable != null)
        // Picking a country is expected to close the panel at once and filter the list to that
        // country.
        italy.findViewById<View>(R.id.filterCard).performClick()
        assertEquals(View.GONE, binding.filterListContainer.visibility)
        waitFor("only Italy") { names(page) == listOf("Stand-in Tone Roma") }
        assertEquals("Filter by country: IT", binding.filterButton.text.toString())

        // back closes the open panel
        binding.filterButton.performClick()
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, binding.filterListContainer.visibility)
    }

    @Test
    fun savedSearchFilterComesBackAfterRecreation() {
        val page = firstStart()
        // The checkbox stores PREFS_SAVE_SEARCH_FILTER, which makes the next start restore the
        // search text.
        page.binding.saveFilterCheckBox.performClick()
        assertEquals(true, PrefsUtil.getPref(app, "PREFS_SAVE_SEARCH_FILTER", false))
        page.binding.searchField.setText("paris")
        waitFor("searched") { names(page) == listOf("Stand-in Tone Paris") }
        // Only the activity is destroyed, so the stored prefs and search are still there for the
        // next start.
        controller.pause().stop().destroy()

        val again = startPage()
        assertEquals("paris", again.binding.searchField.text.toString())
        waitFor("saved filter applied") { names(again) == listOf("Stand-in Tone Paris") }

        // each resume leaves one observer of the favourites
        val observers = { (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(again.viewModel.favorites) as SafeIterableMap<*, *>).size() }
        val before = observers()
        // Two pause and resume cycles must leave the count unchanged. An observer added on each
        // resume without removing the old one would raise it by 2.
        repeat(2) { controller.pause().resume() }
        assertEquals(before, observers())
    }

    @Test
    fun aFlagIsFoundInATurkishLocaleAndAnUnknownCodeShowsNone() {
        val adapter = CountryFilterAdapter({}, 0, 0)
        adapter.submitList(listOf(CountryModel("it", true), CountryModel("zz", false)))
        val locale = Locale.getDefault()
        // Turkish case rules map i to a dotted capital İ, so default-locale case conversion of
        // "it" changes. The test expects the flag for it to be found anyway, and none for zz.
        Locale.setDefault(Locale("tr", "TR"))
        try {
            val flags = (0..1).map { position ->
                val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
                adapter.onBindViewHolder(holder, position)
                holder.itemView.findViewById<ImageView>(R.id.countryFlagIcon).drawable
            }
            assertNotNull(flags[0])
            assertNull(flags[1])
        } finally {
            // The default locale is restored even when an assertion fails, so later tests keep it.
            Locale.setDefault(locale)
        }
    }

    private fun row(page: StationListFragment, position: Int): StationViewHolder {
        // Waits until the recycler has laid out a holder for that position, which can take looper
        // time after a list update.
        waitFor("row $position") { page.binding.stationRecycler.findViewHolderForAdapterPosition(position) != null }
        return page.binding.stationRecycler.findViewHolderForAdapterPosition(position) as StationViewHolder
    }

    private fun favoriteIds(): List<Long> {
        val database: AppDatabase = GlobalContext.get().get()
        var ids = listOf<Long>()
        // getAll is read on a separate thread, and its ids are compared with the station ids the
        // hearts target.
        thread { ids = database.getStationDao().getAll().map { it.id } }.join()
        return ids
    }

    @Test
    fun heartAddsAndRemovesAFavoriteAndTheEleventhIsLockedWhenNotEntitled() {
        val page = firstStart()
        // sorted by country: AT Wien (id 2) comes first
        row(page, 0).binding.favClickContainer.performClick()
        waitFor("favourite stored") { favoriteIds() == listOf(2L) && page.viewModel.favorites.value?.size == 1 }
        row(page, 0).binding.favClickContainer.performClick()
        waitFor("favourite removed") { favoriteIds().isEmpty() && page.viewModel.favorites.value?.isEmpty() == true }

        val database: AppDatabase = GlobalContext.get().get()
        // Ten favourites with ids 11 to 20 bring the count to ten, so the next heart would make
        // the eleventh.
        val ten = (11L..20L).map { Favorite(it, it, "Fav $it", standIn.baseUrl() + "/stream/1", false) }
        thread { database.getStationDao().insertFavorites(ten) }.join()
        waitFor("ten favourites seen") { page.viewModel.favorites.value?.size == 10 }
        // This heart tap is expected to open the locked dialog and store nothing, leaving ten ids.
        row(page, 0).binding.favClickContainer.performClick()
        idle(500)
        assertTrue("locked dialog", FeedbackDialogState.currentDialog!!.isShowing)
        assertEquals(10, favoriteIds().size)
    }

    @Test
    fun playIconPreviewsTheStreamWithGrowingProgressAndStopsOnSecondTap() {
        val page = firstStart()
        val holder = row(page, 0)
        holder.binding.playStopIcon.performClick()
        // The tap registers exactly one preview player at once, while the progress view's width
        // stays 0 until the player reports ready.
        assertEquals(1, PlayerRegistry.testPlayers.size)
        assertTrue(holder.isPlaying)
        assertEquals(0, holder.binding.progressView.layoutParams.width)
        // the progress starts once the player reports ready; as the test steps the app's clock
        // faster than the stand-in streams in real time, it may run dry and buffer again afterwards
        waitFor("ready, progress grows", sleepMs = 50) { holder.binding.progressView.layoutParams.width > 0 }

        holder.binding.playStopIcon.performClick()
        idle(100)
        // idle(100) gives the stop time to release the player. After that the registry is empty
        // and the holder reports stopped.
        assertTrue(PlayerRegistry.testPlayers.isEmpty())
        assertEquals(false, holder.isPlaying)
        assertTrue(holder.isStopped)
    }

    @Test
    fun requestAndLogTriggerSendMailIntents() {
        val page = firstStart()
        val mail = ComponentName("mail.app", "mail.app.Compose")
        val pm = shadowOf(app.packageManager)
        // Registering an activity with a mailto SENDTO filter gives the app's mail intents a
        // target to resolve to.
        pm.addActivityIfNotPresent(mail)
        pm.addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        val activity = shadowOf(controller.get())

        page.binding.requestButton.performClick()
        // The negative choice is tapped first. After 300 ms, the dialog then held by
        // CurrentDialogHolder has its positive button tapped, which is expected to start the
        // request mail.
        CurrentDialogHolder.dialog!!.findViewById<View>(R.id.negativeButton).performClick()
        idle(300)
        CurrentDialogHolder.dialog!!.findViewById<View>(R.id.positiveButton).performClick()
        // nextStartedActivity removes the intent it returns, so the log mail below is read on its
        // own.
        val request = activity.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, request.action)
        assertEquals("mailto", request.data!!.scheme)
        assertEquals(app.getString(R.string.subjectRequest), request.getStringExtra(Intent.EXTRA_SUBJECT))

        // Typing this text into the search field is expected to start a mail whose subject
        // contains LOG_FILE, with no further tap.
        page.binding.searchField.setText("_logben")
        // peekNextStartedActivity checks without removing, so the intent is still there to be read
        // after the wait.
        waitFor("log mail") { activity.peekNextStartedActivity() != null }
        val log = activity.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, log.action)
        assertTrue(log.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("LOG_FILE"))

        // the manual option opens the settings page
        page.binding.requestButton.performClick()
        // Here the first dialog's positive button is tapped directly, with no negative tap before
        // it.
        CurrentDialogHolder.dialog!!.findViewById<View>(R.id.positiveButton).performClick()
        assertEquals(0, controller.get().findViewById<ViewPager2>(R.id.mainViewPager).currentItem)
    }
}
