package app.favorites.ui

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.feedback.rename.DialogHolder2
import app.player.ui.ReviewPromptCallback
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.shadows.ShadowAlertDialog
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.PrefsUtil
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.Favorite
import de.brabera.radi_oh.core.main.MainActivity
import de.brabera.radi_oh.database.AppDatabase
import de.brabera.radi_oh.shared.services.PlayerForegroundService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import standin.IcyHeaderCaseProxy
import standin.StationListStandIn
import java.io.File
import java.net.URI
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FavoritePlayerFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: StationListStandIn
    private lateinit var proxy: IcyHeaderCaseProxy

    @Before
    fun setUp() {
        standIn = StationListStandIn(0, File("stubs/stations.txt"))
        proxy = IcyHeaderCaseProxy(URI(standIn.baseUrl()).port)
        // an internet connection for ConnectivityHelper
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        proxy.stop()
        standIn.stop()
        stopKoin()
        PlayerForegroundService.isRunning = false
        PlayerForegroundService.serviceRunning = false
        PlayerForegroundService.isPlaying = false
    }

    private fun favorites(vararg names: String) {
        val stream = proxy.baseUrl() + "/stream/"
        // manual order is the reverse of the ids
        val list = names.mapIndexed { i, name -> Favorite(i + 1L, (names.size - i).toLong(), name, stream + (i + 1), false) }
        val database: AppDatabase = GlobalContext.get().get()
        thread { database.getStationDao().insertFavorites(list) }.join()
    }

    private fun waitFor(what: String, stepMs: Long = 100, steps: Int = 300, condition: () -> Boolean) {
        repeat(steps) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(10)
        }
        assertTrue(what, condition())
    }

    private fun startPage(intent: Intent? = null): FavoritePlayerFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        var page: FavoritePlayerFragment? = null
        waitFor("player page") {
            page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FavoritePlayerFragment>().firstOrNull()
            page?.view != null
        }
        return page!!
    }

    private fun bindable(service: PlayerForegroundService): PlayerForegroundService {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerForegroundService::class.java), service.onBind(Intent())
        )
        return service
    }

    private fun storedNames(): List<String> {
        val database: AppDatabase = GlobalContext.get().get()
        var names = emptyList<String>()
        thread { names = database.getStationDao().getAll().sortedBy { it.manualSortingId }.map { it.name } }.join()
        return names
    }

    private fun rowNames(page: FavoritePlayerFragment): List<String> =
        page.favoritesAdapter!!.currentList.map { it.name }

    @Test
    fun listsFavoritesPlaysATappedOneAndStopsAndStartsAgain() {
        val controller = Robolectric.buildService(PlayerForegroundService::class.java).create()
        val service = bindable(controller.get())
        // the database is ready once Koin has started, so the favourites go in after the first start
        startPage()
        favorites("One", "Two", "Three")
        val page = startPage()
        waitFor("favourites listed") { rowNames(page) == listOf("Three", "Two", "One") }

        page.stationRecycler!!.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.name).performClick()
        waitFor("playing") { PlayerForegroundService.isPlaying && service.favoriteIdLive.value == 2L }
        waitFor("name, title and highlight") {
            page.binding.stationName.text.toString() == "Two" &&
                page.binding.stationMetaData.text.toString() == "Stand-in Tone Wien - Test tone" &&
                page.favoritesAdapter!!.currentList.single { it.isPlaying }.id == 2L
        }

        // long press copies the stream title, a tap searches it on the web
        page.binding.stationMetaData.performLongClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("Stand-in Tone Wien - Test tone", clipboard.primaryClip!!.getItemAt(0).text.toString())
        page.binding.stationMetaData.performClick()
        val search = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_WEB_SEARCH, search.action)
        assertEquals("Stand-in Tone Wien - Test tone", search.getStringExtra(android.app.SearchManager.QUERY))

        page.binding.buttonPlayStop.performClick()
        assertEquals(
            PlayerForegroundService::class.java.name,
            shadowOf(app).nextStoppedService.component!!.className
        )
        // the system ends the stopped service; the next tap starts a new one
        controller.destroy()
        assertFalse(PlayerForegroundService.isPlaying)
        val restartController = Robolectric.buildService(PlayerForegroundService::class.java)
        val restarted = bindable(restartController.get())
        page.binding.buttonPlayStop.performClick()
        assertEquals(
            PlayerForegroundService::class.java.name,
            shadowOf(app).nextStartedService.component!!.className
        )
        restartController.create()
        waitFor("plays again") { restarted.favoriteIdLive.value == 2L && PlayerForegroundService.isPlaying }
        restartController.destroy()
    }

    @Test
    fun editModeShowsTheHandlesAndTheRowMenuDeletesAFavorite() {
        startPage()
        favorites("One", "Two", "Three")
        val page = startPage()
        waitFor("favourites listed") { rowNames(page).size == 3 }

        page.binding.editIcon.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(FavoriteListAdapter.dragEnabled)
        val row = page.stationRecycler!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.dragIcon).visibility)
        assertEquals(listOf("Three", "Two", "One"), rowNames(page))

        // drag the third row to the top: the new order is saved 1.5 s after the move
        val recycler = page.stationRecycler!!
        FavoriteTouchCallback(page, 3).onMove(
            recycler, recycler.findViewHolderForAdapterPosition(2)!!, recycler.findViewHolderForAdapterPosition(0)!!
        )
        waitFor("order saved") { rowNames(page) == listOf("One", "Two", "Three") }
        assertEquals(listOf("One", "Two", "Three"), storedNames())

        // rename the first row through the dialog
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.menuClickContainer).performClick()
        val renameMenu = page.popupMenu!!.menu as MenuBuilder
        renameMenu.performItemAction(renameMenu.getItem(0), 0)
        val renameDialog = DialogHolder2.dialog!!
        renameDialog.findViewById<android.widget.EditText>(R.id.renameField)!!.setText("First")
        renameDialog.findViewById<View>(R.id.positiveButton)!!.performClick()
        waitFor("renamed") { storedNames() == listOf("First", "Two", "Three") && rowNames(page)[0] == "First" }

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.menuClickContainer).performClick()
        val menu = page.popupMenu!!.menu as MenuBuilder
        val delete = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == app.getString(R.string.popup_delete_one) }
        menu.performItemAction(delete, 0)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.positiveButton).performClick()
        waitFor("first row deleted") { rowNames(page) == listOf("Two", "Three") }

        page.binding.editIcon.performClick()
        assertFalse(FavoriteListAdapter.dragEnabled)
    }

    @Test
    fun aFreePresetSetsTheAlarmAndALockedOneOnlyShowsTheToast() {
        val controller = Robolectric.buildService(PlayerForegroundService::class.java).create()
        bindable(controller.get())
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        startPage()
        favorites("One")
        val page = startPage()
        waitFor("favourite listed") { rowNames(page).size == 1 }

        page.binding.timerButton.performClick()
        assertEquals(View.VISIBLE, page.binding.timeSelectionInvisibleContainer.visibility)
        // not entitled: 60 minutes is locked
        page.binding.cardThird.performClick()
        assertNotNull(ShadowToast.getLatestToast())
        assertNull(alarms.nextScheduledAlarm)

        val before = System.currentTimeMillis()
        page.binding.cardTop.performClick()
        val alarm = alarms.nextScheduledAlarm!!
        assertTrue(alarm.triggerAtTime in before + 14 * 60_000L..System.currentTimeMillis() + 14 * 60_000L)
        assertEquals(alarm.triggerAtTime, PrefsUtil.getPref(app, "PREFS_TIMER_TIME_STAMP", -1L))
        assertEquals(View.GONE, page.binding.timeSelectionInvisibleContainer.visibility)
        controller.destroy()
    }

    @Test
    fun launchesAreCountedAndADueReviewIsStoredAsDone() {
        PrefsUtil.putPref(app, "NUMBER_OF_APP_LAUNCHES", 13L)
        startPage()
        assertEquals(14L, PrefsUtil.getPref(app, "NUMBER_OF_APP_LAUNCHES", 0L))
        // a relaunch after a settings change does not count
        startPage(Intent(app, MainActivity::class.java).putExtra("INTENT_NAME_APP_RELAUNCH", true))
        assertEquals(14L, PrefsUtil.getPref(app, "NUMBER_OF_APP_LAUNCHES", 0L))
        assertEquals(false, PrefsUtil.getPref(app, "REVIEW_PROMPT_DONE_ONCE", false))

        // the answer of a review manager that grants the flow is stored as done once
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val reviewManager = FakeReviewManager(activity)
        reviewManager.requestReviewFlow().addOnCompleteListener(ReviewPromptCallback(reviewManager, activity, 15L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(15L, PrefsUtil.getPref(app, "APP_LAUNCHES_AT_FIRST_REVIEW_PROMPT", 0L))
        assertEquals(true, PrefsUtil.getPref(app, "REVIEW_PROMPT_DONE_ONCE", false))
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheClockTypeChoosesTheClock() {
        PrefsUtil.putPref(app, "PREFS_LANDSCAPE_CLOCK_TYPE", 1)
        val page = startPage()
        assertEquals(View.VISIBLE, page.binding.digitalClock!!.visibility)
        assertEquals(View.GONE, page.binding.analogueClock!!.visibility)
    }
}
