package de.brabera.radi_oh.shared.receivers

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import de.brabera.radi_oh.R
import de.brabera.radi_oh.shared.services.PlayerForegroundService
import f.b.a.c.a
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WidgetProvidersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @After
    fun stopApp() = stopKoin()

    @Test
    fun withoutActiveSkuWidgetsShowTheLockAndTapsShowTheToast() {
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
            ShadowToast.reset()
            target.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(app.getString(R.string.locked_feature_widgets_toast_msg), ShadowToast.getTextOfLatestToast())
            assertEquals(null, shadowOf(app).nextStartedService)
        }
    }

    @Test
    fun withActiveSkuTheControlsReachTheService() {
        a.Y0(app, "ACTIVE_SKU", "+")
        val big = widgets.getViewFor(
            widgets.createWidget(NotificationPlayerWidgetProvider::class.java, R.layout.widget_notification_player)
        )
        val round = widgets.getViewFor(
            widgets.createWidget(SmallPlayStopRoundWidgetProvider::class.java, R.layout.widget_small_play_stop_2)
        )
        for ((target, command) in listOf(
            big.findViewById<View>(R.id.bigWidgetPlayStopClickHelper) to "SERVICE_PLAY_STOP_TOGGLE",
            big.findViewById<View>(R.id.bigWidgetPreviousClickHelper) to "SERVICE_PREV",
            big.findViewById<View>(R.id.bigWidgetNextClickHelper) to "SERVICE_NEXT",
            big.findViewById<View>(R.id.bigWidgetKillClickHelper) to "SERVICE_KILL",
            round.findViewById<View>(R.id.smallWidgetPlayStopClickHelper2) to "SERVICE_PLAY_STOP_TOGGLE"
        )) {
            target.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(app).nextStartedService
            assertEquals(PlayerForegroundService::class.java.name, started.component!!.className)
            assertTrue(command, started.getBooleanExtra(command, false))
        }
    }
}
