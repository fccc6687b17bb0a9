/*
 * Drives the favourites player page of MainActivity under Robolectric, covering playback, edit
 * mode, the sleep timer, launch counting and the landscape clocks. Each test builds MainActivity,
 * finds the page among child fragments, and pairs it with a PlayerForegroundService built by hand
 * and bound through the shadow application. That lets the test call onStartCommand itself.
 * Favourites are written to the database on separate threads. waitFor alternates virtual
 * main-looper time with short real sleeps until background work shows up in the adapter, the
 * database or the service.
 */
package app.favorites.ui

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.widget.EditText
import de.brabera.radi_oh.api.models.RadioStation
import org.robolectric.android.controller.ActivityController
import java.util.Calendar
import kotlinx.coroutines.isActive
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.feedback.rename.RenameDialogHolder
import org.robolectric.shadows.ShadowAlertDialog
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast
import standin.StationListStandIn
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FavoritePlayerFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit because setUp creates a new server for every test.
     */
    private lateinit var standIn: StationListStandIn

    @Before
    fun setUp() {
        standIn = StationListStandIn(0, File("stubs/stations.txt"))
        internet(true)
    }

    /** An internet connection, or none, for ConnectivityHelper. */
    private fun internet(on: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A new capabilities object has no internet capability, so with on set to false the active
        // network reports none.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Replaces the capabilities of the active network, so later calls switch the same network
        // on and off.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        standIn.stop()
        stopKoin()
        // These flags are static on the service, so without a reset one test's playing state would
        // carry into the next.
        PlayerForegroundService.isRunning = false
        PlayerForegroundService.isPlaying = false
    }

    private fun favorites(vararg names: String) {
        val stream = standIn.baseUrl() + "/stream/"
        // manual order is the reverse of the ids
        val list = names.mapIndexed { i, name -> Favorite(i + 1L, (names.size - i).toLong(), name, stream + (i + 1), false) }
        val database: AppDatabase = GlobalContext.get().get()
        // join waits for the insert, so the rows exist before the test goes on.
        thread { database.getStationDao().insertFavorites(list) }.join()
    }

    /** Runs the main looper on in [stepMs] steps until [condition] holds, for up to [seconds] real time. */
    private fun waitFor(what: String, stepMs: Long = 100, seconds: Long = 20, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Only virtual time moves fast here, and the real 50 ms sleep gives background threads
            // time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(50)
        }
        assertTrue(what, condition())
    }

    /**
     * Set by startPage, and used later to pause the activity and to send it a key event.
     */
    private lateinit var activityController: ActivityController<MainActivity>

    private fun startPage(intent: Intent? = null): FavoritePlayerFragment {
        activityController = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = activityController.get()
        shadowOf(Looper.getMainLooper()).idle()
        var page: FavoritePlayerFragment? = null
        waitFor("player page") {
            // The player page is found among the child fragments of the top-level fragments, and
            // the wait ends once its view exists.
            page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FavoritePlayerFragment>().firstOrNull()
            page?.view != null
        }
        return page!!
    }

    private fun bindable(service: PlayerForegroundService): PlayerForegroundService {
        // Registers this service's binder for its component, so a bind from the app connects to
        // this exact instance instead of creating another.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerForegroundService::class.java), service.onBind(Intent())
        )
        return service
    }

    private fun storedNames(): List<String> {
        val database: AppDatabase = GlobalContext.get().get()
        var names = emptyList<String>()
        // Reads on its own thread and returns the names in manual sort order.
        thread { names = database.getStationDao().getAll().sortedBy { it.manualSortingId }.map { it.name } }.join()
        return names
    }

    private fun rowNames(page: FavoritePlayerFragment): List<String> =
        page.favoritesAdapter!!.currentList.map { it.name }

    private fun command(service: PlayerForegroundService, extra: String) {
        // The command is given as a boolean extra set to true and goes straight to onStartCommand,
        // without a real service start.
        service.onStartCommand(Intent(app, PlayerForegroundService::class.java).putExtra(extra, true), 0, 1)
    }

    private fun pickFromRowMenu(page: FavoritePlayerFragment, title: Int) {
        page.stationRecycler!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.menuClickContainer).performClick()
        // opening the menu saves the list: its reload from the database comes before the pick
        repeat(3) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        // single fails unless exactly one menu item has the wanted title.
        val menu = page.popupMenu!!.menu as MenuBuilder
        menu.performItemAction((0 until menu.size()).map { menu.getItem(it) }.single { it.title == app.getString(title) }, 0)
    }

    private fun renameFirst(page: FavoritePlayerFragment, name: String) {
        pickFromRowMenu(page, R.string.popup_rename)
        // The rename dialog must be open by now, or the !! throws.
        RenameDialogHolder.dialog!!.findViewById<EditText>(R.id.renameField)!!.setText(name)
        RenameDialogHolder.dialog!!.findViewById<View>(R.id.positiveButton)!!.performClick()
    }

    @Test
    fun listsFavoritesPlaysATappedOneAndStopsAndStartsAgain() {
        // The service is created and bound before the page starts, so the page's play request
        // reaches this instance.
        val controller = Robolectric.buildService(PlayerForegroundService::class.java).create()
        val service = bindable(controller.get())
        // the database is ready once Koin has started, so the favourites go in after the first start
        startPage()
        favorites("One", "Two", "Three")
        val page = startPage()
        waitFor("favourites listed") { rowNames(page) == listOf("Three", "Two", "One") }
        // Row 1 holds Two, whose id is 2.
        val second = page.stationRecycler!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.name)

        // without a network a tap shows the no-internet dialog instead of playing
        internet(false)
        second.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            app.getString(R.string.error_no_internet_connection_available),
            dialog.findViewById<TextView>(R.id.titleTv).text.toString()
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The service has no player, so the tap did not reach playback.
        assertNull(service.player)
        dialog.dismiss()
        internet(true)

        second.performClick()
        // Playing id 2 confirms that the tap on the second row reached the service.
        waitFor("playing") { PlayerForegroundService.isPlaying && service.favoriteIdLive.value == 2L }
        // ready: the last played favourite is stored, which play/stop starts again
        waitFor("name, title, highlight and ready") {
            PrefsUtil.getPref(app, "LAST_PLAYED_FAV", -1L) == 2L &&
            page.binding.stationName.text.toString() == "Two" &&
                page.binding.stationMetaData.text.toString() == "Stand-in Tone Wien - Test tone" &&
                page.favoritesAdapter!!.currentList.single { it.isPlaying }.id == 2L
        }
        // a new list in which only the playing state changed binds that row again
        val playing = page.favoritesAdapter!!.currentList.single { it.isPlaying }
        // Rows that differ only in isPlaying must count as changed content, or the adapter would
        // not redraw the highlighted row.
        assertFalse(FavoriteListAdapter.FavoriteDiffCallback().areContentsTheSame(playing, playing.copy(isPlaying = false)))

        // long press copies the stream title, a tap searches it on the web
        page.binding.stationMetaData.performLongClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("Stand-in Tone Wien - Test tone", clipboard.primaryClip!!.getItemAt(0).text.toString())
        page.binding.stationMetaData.performClick()
        val search = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_WEB_SEARCH, search.action)
        assertEquals("Stand-in Tone Wien - Test tone", search.getStringExtra(android.app.SearchManager.QUERY))

        page.binding.buttonPlayStop.performClick()
        // The stop goes through stopService, which the shadow application records.
        assertEquals(
            PlayerForegroundService::class.java.name,
            shadowOf(app).nextStoppedService.component!!.className
        )
        // the system ends the stopped service; the next tap starts a new one
        controller.destroy()
        assertFalse(PlayerForegroundService.isPlaying)
        // The service is built but not created yet, so it can be bound before the start request
        // and created only afterwards.
        val restartController = Robolectric.buildService(PlayerForegroundService::class.java)
        val restarted = bindable(restartController.get())
        page.binding.buttonPlayStop.performClick()
        // With playback stopped, the same button starts the service again.
        assertEquals(
            PlayerForegroundService::class.java.name,
            shadowOf(app).nextStartedService.component!!.className
        )
        restartController.create()
        // The restart plays favourite 2, the one stored as last played.
        waitFor("plays again") { restarted.favoriteIdLive.value == 2L && PlayerForegroundService.isPlaying }
        restartController.destroy()
    }

    @Test
    fun editModeSortsRenamesResetsAndDeletesTheFavorites() {
        val controller = Robolectric.buildService(PlayerForegroundService::class.java).create()
        val service = bindable(controller.get())
        startPage()
        favorites("One", "Two", "Three")
        // the station of favourite 1, whose name "reset name" takes again
        val database: AppDatabase = GlobalContext.get().get()
        // The station's id 1 matches favourite One, so "reset name" has a station name to fall
        // back to.
        thread { database.getStationDao().insertStations(listOf(RadioStation(1L, "AT", "One", "", "", "", ""))) }.join()
        val page = startPage()
        waitFor("favourites listed") { rowNames(page).size == 3 }

        page.binding.editIcon.performClick()
        // entering edit mode saves the list renumbered; its reload from the database comes before a drag
        // and the rows are drawn again with their drag handles
        waitFor("edit mode's save read back") {
            // Sort ids 0, 1, 2 in page order show that the renumbered save was read back.
            page.favorites.map { it.manualSortingId } == listOf(0L, 1L, 2L) &&
                page.stationRecycler!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.dragIcon).visibility == View.VISIBLE
        }
        // dragEnabled is static on the adapter, which is why the test switches edit mode off again
        // at the end.
        assertTrue(FavoriteListAdapter.dragEnabled)
        assertEquals(listOf("Three", "Two", "One"), rowNames(page))

        // drag the third row to the top: the new order is saved 1.5 s after the move
        val recycler = page.stationRecycler!!
        // Moves the view holder at position 2 onto position 0, as a drag from the bottom row to
        // the top would.
        FavoriteTouchCallback(page, 3).onMove(
            recycler, recycler.findViewHolderForAdapterPosition(2)!!, recycler.findViewHolderForAdapterPosition(0)!!
        )
        // the service's next and previous follow the new order (ids 1, 2, 3) once its reload reaches the service
        val order = listOf("One", "Two", "Three")
        // The adapter, the database and the service's copy must all agree on the new order.
        waitFor("order saved") { rowNames(page) == order && storedNames() == order && service.favorites.map { it.name } == order }
        command(service, "SERVICE_NEXT")
        // With nothing playing, next starts at the first favourite, id 1 in the new order.
        waitFor("next from nothing is the new first") { service.favoriteIdLive.value == 1L }
        command(service, "SERVICE_PREV")
        // From id 1, previous wraps round to the last favourite, id 3.
        waitFor("previous wraps to the new last") { service.favoriteIdLive.value == 3L }

        // an empty name keeps the old one
        renameFirst(page, "")
        // A fixed wait is used instead of waitFor, since the expected outcome is that nothing
        // changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(300)
        assertEquals(listOf("One", "Two", "Three"), storedNames())
        renameFirst(page, "First")
        waitFor("renamed") {
            // The service's first favourite also carries the new name, so the service's copy
            // follows a rename.
            storedNames() == listOf("First", "Two", "Three") && rowNames(page)[0] == "First" && service.favorites[0].name == "First"
        }
        pickFromRowMenu(page, R.string.popup_reset_name)
        waitFor("station's name again") { storedNames() == listOf("One", "Two", "Three") && rowNames(page)[0] == "One" }

        pickFromRowMenu(page, R.string.popup_delete_one)
        // Each delete asks for confirmation, and the positive button of that dialog carries it
        // out.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.positiveButton).performClick()
        waitFor("first row deleted") { rowNames(page) == listOf("Two", "Three") && storedNames() == listOf("Two", "Three") }
        pickFromRowMenu(page, R.string.popup_delete_all)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.positiveButton).performClick()
        waitFor("all deleted") { rowNames(page).isEmpty() && storedNames().isEmpty() }

        page.binding.editIcon.performClick()
        // Leaving edit mode turns dragging off again, so later tests start without it.
        assertFalse(FavoriteListAdapter.dragEnabled)
        controller.destroy()
    }

    @Test
    fun sleepTimerCountsFadesOutOnTheAlarmCancelsAndAVolumeKeyStopsTheFade() {
        val controller = Robolectric.buildService(PlayerForegroundService::class.java).create()
        val service = bindable(controller.get())
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // nothing plays and no favourite is picked: the timer is cancelled, no alarm is set
        val empty = startPage()
        empty.binding.timerButton.performClick()
        empty.binding.cardTop.performClick()
        assertNull(alarms.peekNextScheduledAlarm())
        // A stored stamp of -1 means no timer is set.
        assertEquals(-1L, PrefsUtil.getPref(app, "PREFS_TIMER_TIME_STAMP", 0L))
        favorites("One")
        val page = startPage()
        waitFor("favourite listed") { rowNames(page).size == 1 }
        // Reads the countdown only while its view is visible, and gives "" otherwise.
        val timerText = { if (page.binding.timerTextView.visibility == View.VISIBLE) page.binding.timerTextView.text.toString() else "" }
        // the text shows the time left until the end, one minute after the alarm
        val left = { stamp: Long -> PrefsUtil.formatRemainingTime(app, stamp - System.currentTimeMillis() + 60_000) }

        page.binding.timerButton.performClick()
        assertEquals(View.VISIBLE, page.binding.timeSelectionInvisibleContainer.visibility)
        // not entitled: 60 minutes is locked
        page.binding.cardThird.performClick()
        assertNotNull(ShadowToast.getLatestToast())
        assertNull(alarms.peekNextScheduledAlarm())

        // 15 minutes while nothing plays: the favourite starts and the alarm is set
        val before = System.currentTimeMillis()
        page.binding.cardTop.performClick()
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The 15-minute preset sets its alarm 14 minutes ahead, inside the window taken around the
        // click.
        assertTrue(alarm.triggerAtTime in before + 14 * 60_000L..System.currentTimeMillis() + 14 * 60_000L)
        // The stored stamp equals the alarm's trigger time, and the countdown reads that stamp.
        assertEquals(alarm.triggerAtTime, PrefsUtil.getPref(app, "PREFS_TIMER_TIME_STAMP", -1L))
        assertEquals(View.GONE, page.binding.timeSelectionInvisibleContainer.visibility)
        waitFor("playing") { PlayerForegroundService.isPlaying }
        waitFor("timer text") { timerText() == left(alarm.triggerAtTime) }
        // five minutes on, the text counts down
        PrefsUtil.putPref(app, "PREFS_TIMER_TIME_STAMP", alarm.triggerAtTime - 5 * 60_000L)
        waitFor("counting") { timerText() == left(alarm.triggerAtTime - 5 * 60_000L) }

        // the timer button cancels: no alarm, no text
        page.binding.timerButton.performClick()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        waitFor("text cleared") { timerText() == "" }

        // the alarm starts the fade; a volume key stops it and removes the alarm
        fun setAndFire(to: PlayerForegroundService) {
            page.binding.timerButton.performClick()
            page.binding.cardTop.performClick()
            // Clearing the started services leaves the alarm's service start as the next one to
            // read.
            shadowOf(app).clearStartedServices()
            alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
            // Delivers the alarm's intent to the chosen service by hand, with start id 2.
            to.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        }
        setAndFire(service)
        assertTrue(PlayerForegroundService.isFadingOut)
        // Half-second steps give the fade time to lower the volume below 1.
        waitFor("volume lowered", stepMs = 500) { (service.player?.volume ?: 1f) < 1f }
        val keyDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)
        // onKeyDown returns true, so the volume key is consumed while the fade runs.
        assertTrue(activityController.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, keyDown))
        // The key press leads to a new service start, which ends the fade and restores full
        // volume.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 3)
        assertFalse(PlayerForegroundService.isFadingOut)
        assertEquals(1f, service.player!!.volume)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        waitFor("no timer") { timerText() == "" }

        // a timer, then a stop with the play/stop button: no row stays highlighted, and the
        // alarm's new service ends at once
        assertTrue(page.favoritesAdapter!!.currentList.single().isPlaying)
        page.binding.timerButton.performClick()
        page.binding.cardTop.performClick()
        // The stop comes before the alarm fires, so the alarm's new service finds nothing to fade.
        page.binding.buttonPlayStop.performClick()
        controller.destroy()
        waitFor("no highlight after the stop") { page.favoritesAdapter!!.currentList.none { it.isPlaying } }
        val woken = Robolectric.buildService(PlayerForegroundService::class.java).create()
        setAndFire(woken.get())
        // The new service stops itself and clears the stored stamp.
        assertTrue(shadowOf(woken.get()).isStoppedBySelf)
        assertFalse(PlayerForegroundService.isFadingOut)
        assertEquals(-1L, PrefsUtil.getPref(app, "PREFS_TIMER_TIME_STAMP", 0L))
        woken.destroy()

        // left alone, the fade ends playback: no countdown, the play icon, no row highlighted
        val restartController = Robolectric.buildService(PlayerForegroundService::class.java)
        val restarted = bindable(restartController.get())
        page.binding.buttonPlayStop.performClick()
        restartController.create()
        waitFor("plays again") { page.favoritesAdapter!!.currentList.single().isPlaying }
        setAndFire(restarted)
        // Waits up to 40 seconds in one-second steps, enough for the fade to end playback on its
        // own.
        waitFor("faded out", stepMs = 1000, seconds = 40) { shadowOf(restarted).isStoppedBySelf }
        restartController.destroy()
        assertEquals(-1L, PrefsUtil.getPref(app, "PREFS_TIMER_TIME_STAMP", 0L))
        waitFor("text cleared after the fade") { timerText() == "" }
        // Both buttons show the timer and play drawables again after the fade.
        assertEquals(R.drawable.ic_stat_av_timer, shadowOf(page.binding.timerButton.background).createdFromResId)
        assertEquals(R.drawable.ic_stat_play_arrow, shadowOf(page.binding.buttonPlayStop.background).createdFromResId)
        waitFor("no highlight after the fade") { page.favoritesAdapter!!.currentList.none { it.isPlaying } }
    }

    @Test
    fun launchesAreCountedButNotARelaunch() {
        // Starting from 13 makes the increment to 14 visible.
        PrefsUtil.putPref(app, "NUMBER_OF_APP_LAUNCHES", 13L)
        startPage()
        assertEquals(14L, PrefsUtil.getPref(app, "NUMBER_OF_APP_LAUNCHES", 0L))
        // a relaunch after a settings change does not count
        startPage(Intent(app, MainActivity::class.java).putExtra("INTENT_NAME_APP_RELAUNCH", true))
        assertEquals(14L, PrefsUtil.getPref(app, "NUMBER_OF_APP_LAUNCHES", 0L))
    }

    /**
     * The land qualifier runs the test in landscape. instrumentedPackages has Robolectric
     * instrument the app.ui.widgets package that the clocks live in.
     */
    @Test
    @Config(qualifiers = "land", instrumentedPackages = ["app.ui.widgets"])
    fun inLandscapeTheClockTypeChoosesTheClockAndTheAnalogueOneTurnsUntilThePageIsLeft() {
        // the clock task reads Robolectric's clock: 10:20 local time
        SystemClock.setCurrentTimeMillis(Calendar.getInstance().apply { set(2030, 0, 7, 10, 20, 0) }.timeInMillis)
        // Type 0 selects the analogue clock.
        PrefsUtil.putPref(app, "PREFS_LANDSCAPE_CLOCK_TYPE", 0)
        var page = startPage()
        val clock = page.binding.analogueClock!!
        assertEquals(View.VISIBLE, clock.visibility)
        // The hour hand turns 30 degrees per hour plus 0.5 per minute, and the minute hand 6 per
        // minute. So 10:20 gives 300 + 10 = 310 and 120.
        waitFor("hands at 10:20") { clock.binding.clockHour.rotation == 310f && clock.binding.clockMinute.rotation == 120f }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // One minute later, 10:21 gives 310.5 and 126.
        waitFor("hands at 10:21") { clock.binding.clockHour.rotation == 310.5f && clock.binding.clockMinute.rotation == 126f }
        val task = clock.scope!!
        // Pausing the activity cancels the clock's coroutine scope and stops the ticking.
        activityController.pause()
        assertFalse(task.isActive)
        assertFalse(clock.isTicking)

        PrefsUtil.putPref(app, "PREFS_LANDSCAPE_CLOCK_TYPE", 1)
        page = startPage()
        // Type 1 shows the digital clock and hides the analogue one.
        assertEquals(View.VISIBLE, page.binding.digitalClock!!.visibility)
        assertEquals(View.GONE, page.binding.analogueClock!!.visibility)
        PrefsUtil.putPref(app, "PREFS_LANDSCAPE_CLOCK_TYPE", 2)
        page = startPage()
        // Type 2 shows neither clock.
        assertFalse(page.binding.digitalClock!!.isShown)
        assertEquals(View.GONE, page.binding.analogueClock!!.visibility)
    }
}
