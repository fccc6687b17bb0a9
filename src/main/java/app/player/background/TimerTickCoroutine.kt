package app.player.background

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import app.util.PrefsUtil
import de.brabera.radi_oh.shared.receivers.NotificationPlayerSmallWidgetProvider
import de.brabera.radi_oh.shared.receivers.NotificationPlayerWidgetProvider
import de.brabera.radi_oh.shared.services.PlayerForegroundService
import kotlinx.coroutines.delay
import java.util.Calendar

/** Update the sleep timer text once per second while the service is running. */
internal suspend fun PlayerForegroundService.runTimerTick(
    timerCalendarEnd: Calendar,
    timerCalendarUpdate: Calendar
) {
    // timerTicking keeps a second ticker from starting, so a call made while one runs returns at
    // once. The flag is cleared when the loop ends.
    if (timerTicking) return
    else timerTicking = true
    //
    // from 500ms to 599ms - update within 100ms tick cycle
    var didEnter = false
    while (PlayerForegroundService.isRunning) {
        val now: Long = System.currentTimeMillis()
        timerCalendarEnd.setTimeInMillis(now)
        val endMS: Int = timerCalendarEnd.get(Calendar.MILLISECOND)
        // The update fires once per second, on the first tick in the 500–599 ms window. didEnter
        // resets only above 600, so exactly 600 neither fires nor resets.
        if (endMS in 500..599 && !didEnter) {
            // run the update and set flag to prevent repeats
            didEnter = true
            //
            val appCtx = applicationContext
            val pref = PrefsUtil.getPref(appCtx, "PREFS_TIMER_TIME_STAMP", -1L)
                    // A missing or non-Long value falls back to -1, meaning no timer, which gives
                    // empty text.
                    as? Long ?: -1L//beware null value
            val textTime: String =
                when (pref) {
                    -1L -> ""
                    else -> {
                        // The added minute shifts the shown time up. With 90 s left, 150 s is
                        // formatted.
                        val millisRemaining = (pref - System.currentTimeMillis())
                        // add one minute, then get the human representation
                        PrefsUtil.formatRemainingTime(applicationContext, millisRemaining + 60_000) ?: ""
                    }
                }
            // update service live data for the ticker display
            timerTextLive.postValue(textTime)

            // update widget timer display
            NotificationPlayerWidgetProvider.timerText = textTime
            NotificationPlayerSmallWidgetProvider.timerText = textTime

            //
            // check the screen on/off state to prevent visual update if screen is off
            val isScreenOn: Boolean
            // lazily obtain the display manager
            if (displayManager == null) {
                displayManager = (getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
            }
            // get the displays; without any the screen counts as off
            val displays: Array<out Display>? = displayManager?.displays
            // A null display array, or every display off, counts as screen off. That skips only
            // the notification refresh, not the text updates above.
            isScreenOn = displays?.any { it.state != Display.STATE_OFF } ?: false
            // fetch new notification because there is new content
            // AND only when screen is on
            if (textTime.isNotEmpty() && isScreenOn) scheduleServiceUpdate(fetch = true)
            //
        } else if (endMS > 600 && didEnter) {
            // reset to allow entry in next cycle
            didEnter = false
        }
        // repeat timer calibration
        timerCalendarUpdate.setTimeInMillis(System.currentTimeMillis() + 50)
        // calculate the delay time
        val millis: Long = timerCalendarUpdate.getTimeInMillis() - timerCalendarEnd.getTimeInMillis()
        // The delay is 50 ms plus the time spent in this pass, so a slow update lengthens the
        // wait.
        delay(millis)
    }
    timerTicking = false
}
