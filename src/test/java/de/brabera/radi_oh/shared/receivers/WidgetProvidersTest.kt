/*
 * Robolectric tests of the home screen widget providers, driven through the shadow
 * AppWidgetManager. Each widget is created from its layout, its RemoteViews are inflated into a
 * view, and taps are performClick calls on the click helper views. Without ACTIVE_SKU every widget
 * is expected to show the locked title, and a tap only raises a toast. With ACTIVE_SKU set, taps
 * produce intents for PlayerForegroundService, and the test hands these to a service it created
 * itself. Playback uses streams served by StationListStandIn, so the checks wait in real time for
 * titles and favourite ids.
 */
package de.brabera.radi_oh.shared.receivers

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import de.brabera.radi_oh.R
import de.brabera.radi_oh.shared.services.PlayerForegroundService
import app.util.PrefsUtil
import de.brabera.radi_oh.api.models.Favorite
import de.brabera.radi_oh.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StationListStandIn
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WidgetProvidersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * createWidget runs the provider's update for a new widget id, and getViewFor returns the view
     * inflated for that id. Later updates are applied to that same view, which is what the waits
     * on its texts rely on.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @After
    fun stopApp() = stopKoin()

    @Test
    fun withoutActiveSkuWidgetsShowTheLockAndTapsShowTheToast() {
        // The expected text wraps the dialog title in dashes, so a title X gives "- X -".
        val locked = "- " + app.getString(R.string.dialog_locked_feature_title) + " -"
        val big = widgets.getViewFor(
            widgets.createWidget(NotificationPlayerWidgetProvider::class.java, R.layout.widget_notification_player)
        )
        assertEquals(locked, big.findViewById<TextView>(R.id.bigWidgetStationName).text.toString())
        val small = widgets.getViewFor(
            widgets.createWidget(NotificationPlayerSmallWidgetProvider::class.java, R.layout.widget_notification_player_small)
        )
        assertEquals(locked, small.findViewById<TextView>(R.id.notificationStationName).text.toString())
        val playStop = widgets.getViewFor(
            widgets.createWidget(SmallPlayStopWidgetProvider::class.java, R.layout.widget_small_play_stop_1)
        )
        val round = widgets.getViewFor(
            widgets.createWidget(SmallPlayStopRoundWidgetProvider::class.java, R.layout.widget_small_play_stop_2)
        )
        assertEquals(locked, round.findViewById<TextView>(R.id.notificationStationName).text.toString())

        for (target in listOf(
            big.findViewById<View>(R.id.bigWidgetNextClickHelper),
            small.findViewById<View>(R.id.playStopClickHelper),
            playStop.findViewById<View>(R.id.smallWidgetPlayStopClickHelper1),
            round.findViewById<View>(R.id.smallWidgetPlayStopClickHelper2)
        )) {
            // Resetting before each tap makes sure the toast read afterwards comes from this tap,
            // not an earlier one.
            ShadowToast.reset()
            target.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(app.getString(R.string.locked_feature_widgets_toast_msg), ShadowToast.getTextOfLatestToast())
            // nextStartedService returns and removes the oldest recorded service start, so null
            // means this tap started no service.
            assertEquals(null, shadowOf(app).nextStartedService)
        }
    }

    @Test
    fun withActiveSkuTheBigWidgetShowsTheStreamAndItsTapsControlThePlayer() {
        val standIn = StationListStandIn(0, File("stubs/stations.txt"))
        val stream = standIn.baseUrl() + "/stream/"
        val favorites = listOf(Favorite(1L, 0L, "One", stream + "1", false), Favorite(2L, 1L, "Two", stream + "2", false))
        // The insert runs on its own thread and is joined. The rows therefore exist before the
        // widgets are created, and the database is not touched from the test's main thread.
        thread { GlobalContext.get().get<AppDatabase>().getStationDao().insertFavorites(favorites) }.join()
        // Favourite 1 is stored as the last played one, which the first play tap is expected to
        // start.
        PrefsUtil.putPref(app, "LAST_PLAYED_FAV", 1L)
        PrefsUtil.putPref(app, "ACTIVE_SKU", "+")
        val big = widgets.getViewFor(
            widgets.createWidget(NotificationPlayerWidgetProvider::class.java, R.layout.widget_notification_player)
        )
        val round = widgets.getViewFor(
            widgets.createWidget(SmallPlayStopRoundWidgetProvider::class.java, R.layout.widget_small_play_stop_2)
        )
        // Only create runs here. The service gets its commands from tap, not from Robolectric.
        val controller = Robolectric.buildService(PlayerForegroundService::class.java).create()
        val service = controller.get()
        fun tap(target: View) {
            target.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric only records a service start. The intent the click produced is therefore
            // popped and passed to onStartCommand by hand; a tap that started nothing would pass
            // null.
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
        }
        fun shows(name: String, title: String) =
            big.findViewById<TextView>(R.id.bigWidgetStationName).text.toString() == name &&
                big.findViewById<TextView>(R.id.bigWidgetStationMetaData).text.toString() == title
        fun waitFor(condition: () -> Boolean) {
            // Each pass advances the paused main looper by 100 ms and sleeps 50 ms of real time so
            // background threads can fetch and parse the stream. The loop gives up after 20
            // seconds of wall time, and the final assertTrue reports the failure.
            val end = System.currentTimeMillis() + 20_000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            assertTrue(condition())
        }
        try {
            tap(big.findViewById(R.id.bigWidgetPlayStopClickHelper))
            waitFor { shows("One", "Stand-in Tone Berlin - Test tone") }
            tap(big.findViewById(R.id.bigWidgetNextClickHelper))
            // Next moves from One (id 1) to Two (id 2), and the big widget is expected to show
            // that stream's title.
            waitFor { shows("Two", "Stand-in Tone Wien - Test tone") && service.favoriteIdLive.value == 2L }
            tap(big.findViewById(R.id.bigWidgetPreviousClickHelper))
            waitFor { service.favoriteIdLive.value == 1L }
            tap(round.findViewById(R.id.smallWidgetPlayStopClickHelper2))
            // Stopping is checked at once with no wait. The round widget's tap must therefore
            // clear isPlaying and drop the player synchronously.
            assertFalse(PlayerForegroundService.isPlaying)
            assertEquals(null, service.player)
            tap(big.findViewById(R.id.bigWidgetKillClickHelper))
            assertTrue(shadowOf(service).isStoppedBySelf)
        } finally {
            // The service is destroyed and the server stopped even when a wait or assertion fails.
            controller.destroy()
            standIn.stop()
        }
    }
}
