/*
 * Robolectric tests of PlayerForegroundService playing favourites whose URLs point at streams of
 * StationListStandIn. Favourites go into the AppDatabase taken from Koin. The service is created
 * through a ServiceController kept in controller, and commands are sent by calling onStartCommand
 * with an intent carrying one boolean extra. waitFor steps the main looper and sleeps in real time
 * so the player and database threads can progress. tearDown destroys the service and resets the
 * companion's static flags before the next test.
 */
package de.brabera.radi_oh.shared.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import app.player.background.MediaSessionHandler
import app.util.PrefsUtil
import de.brabera.radi_oh.api.models.Favorite
import de.brabera.radi_oh.database.AppDatabase
import de.brabera.radi_oh.shared.receivers.NotificationPlayerWidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.android.controller.ServiceController
import standin.StationListStandIn
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PlayerForegroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: StationListStandIn
    private lateinit var database: AppDatabase

    @Before
    fun setUp() {
        standIn = StationListStandIn(0, File("stubs/stations.txt"))
        database = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // controller stays null when a test never started the service, hence the safe call.
        controller?.destroy()
        standIn.stop()
        stopKoin()
        // These flags are static, so they are reset here explicitly rather than left to the
        // destroyed service.
        PlayerForegroundService.isRunning = false
        PlayerForegroundService.isPlaying = false
        PlayerForegroundService.isFadingOut = false
    }

    private fun favorites(vararg urls: String) {
        // For three URLs the favourites get first arguments 1, 2, 3, second arguments 0, 1, 2, and
        // the names Station 1 to Station 3.
        val list = urls.mapIndexed { i, url -> Favorite(i + 1L, i.toLong(), "Station ${i + 1}", url, false) }
        thread { database.getStationDao().insertFavorites(list) }.join()
    }

    private var controller: ServiceController<PlayerForegroundService>? = null

    private fun startService(): PlayerForegroundService =
        Robolectric.buildService(PlayerForegroundService::class.java).create().also { controller = it }.get()

    private fun command(service: PlayerForegroundService, extra: String) {
        // The intent carries only the given extra, set to true. Flags 0 and start id 1 are the
        // same for every call.
        service.onStartCommand(Intent(app, PlayerForegroundService::class.java).putExtra(extra, true), 0, 1)
    }

    /** Runs the main looper and the clock on until [condition] holds. */
    private fun waitFor(what: String, stepMs: Long = 100, steps: Int = 400, condition: () -> Boolean) {
        // With the defaults this allows 400 steps of 100 ms looper time, 40 seconds in all, with
        // at least 4 seconds of real sleep. The condition is checked before each step, so a
        // condition that already holds returns without moving the clock.
        repeat(steps) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(10)
        }
        assertTrue(what, condition())
    }

    /**
     * Null while no notification is posted under id 1910.
     */
    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1910)

    @Test
    fun playsTheStreamMovesThroughTheQueueAndStops() {
        val stream = standIn.baseUrl() + "/stream/"
        favorites(stream + "1", stream + "2", stream + "3")
        // LAST_PLAYED_FAV 2 makes the first play toggle start Station 2, the middle one of the
        // three.
        PrefsUtil.putPref(app, "LAST_PLAYED_FAV", 2L)
        val service = startService()

        command(service, "SERVICE_PLAY_STOP_TOGGLE")
        waitFor("playing") { PlayerForegroundService.isPlaying && service.favoriteIdLive.value == 2L }
        val title = "Stand-in Tone Wien - Test tone"
        waitFor("stream title") { service.stationMetadataLive.value == title }
        assertEquals(title, NotificationPlayerWidgetProvider.metaData)
        assertEquals("Station 2", service.stationNameLive.value)
        waitFor("notification") {
            notification()?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString() == title
        }

        // A position above 0 shows the stream is actually playing rather than still loading,
        // before the queue is moved.
        waitFor("ready") { (service.player?.currentPosition ?: 0L) > 0L }

        // From id 2 the queue is expected to go next to 3, then wrap to 1 on the next step, and
        // wrap back from 1 to 3 on previous.
        command(service, "SERVICE_NEXT")
        waitFor("next") { service.favoriteIdLive.value == 3L }
        command(service, "SERVICE_NEXT")
        waitFor("next wraps") { service.favoriteIdLive.value == 1L }
        command(service, "SERVICE_PREV")
        waitFor("previous wraps") { service.favoriteIdLive.value == 3L }

        // Stopping is checked with no wait, so the toggle must clear isPlaying, isPlayingLive and
        // player synchronously.
        command(service, "SERVICE_PLAY_STOP_TOGGLE")
        assertFalse(PlayerForegroundService.isPlaying)
        assertEquals(false, service.isPlayingLive.value)
        assertEquals(null, service.player)
        // The played time for favourite 2 is read on a separate thread. A missing row counts as 0,
        // so the wait goes on until the service has stored a positive duration.
        waitFor("play time stored") {
            var played = 0L
            thread {
                played = database.getStationDao().getPlayedDurations().firstOrNull { it.id == 2L }?.durationPlayed ?: 0L
            }.join()
            played > 0L
        }

        command(service, "SERVICE_KILL")
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aDeadStreamIsRetriedAndThenGivenUp() {
        // This URL is the dead stream whose failures the test counts.
        favorites("http://127.0.0.1:1/stream/none")
        val service = startService()
        // startPlayback takes an entry of the loaded queue, so the test first waits until
        // favorites holds the one favourite.
        waitFor("queue loaded") { service.favorites.size == 1 }
        service.startPlayback(service.favorites[0])
        // The first wait catches the service still retrying after at least two errors. The second
        // allows up to 1000 steps of 500 ms looper time for the service to stop itself.
        waitFor("retried", stepMs = 500) { service.errorCount >= 2 && !shadowOf(service).isStoppedBySelf }
        waitFor("given up", stepMs = 500, steps = 1000) { shadowOf(service).isStoppedBySelf }
        // Giving up comes on the error after maxErrorCount, so errorCount ends one above it; a
        // limit of 3 would end at 4.
        assertEquals(service.maxErrorCount + 1, service.errorCount)
        assertFalse(PlayerForegroundService.isPlaying)
    }

    @Test
    fun mediaKeysSendOnlyTheMatchingCommand() {
        // MediaSessionHandler gets a created service and turns media key events into service start
        // intents. The test reads these back from the application's recorded starts.
        val handler = MediaSessionHandler(startService())
        fun press(code: Int) = handler.onMediaButtonEvent(
            Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code))
        )
        // Pause and stop are expected to start nothing. Play and next are each expected to start
        // one intent whose extra matches the key.
        press(KeyEvent.KEYCODE_MEDIA_PAUSE)
        press(KeyEvent.KEYCODE_MEDIA_STOP)
        assertEquals(null, shadowOf(app).nextStartedService)
        press(KeyEvent.KEYCODE_MEDIA_PLAY)
        assertTrue(shadowOf(app).nextStartedService.getBooleanExtra("SERVICE_PLAY_STOP_TOGGLE", false))
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        assertTrue(shadowOf(app).nextStartedService.getBooleanExtra("SERVICE_NEXT", false))
    }
}
