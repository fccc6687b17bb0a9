/*
 * The clock object is both the loop's stop flag and its time source: its own Calendar is reset to
 * the current time on each pass before the angles are read. The loop never touches the view itself
 * and leaves that to ClockResizer on the main looper. isTicking is tested only at the top of each
 * pass, so the loop ends within about a second of ticking stopping.
 */
package app.ui.widgets

import android.os.Handler
import android.os.Looper
import de.brabera.radi_oh.shared.views.CustomAnalogClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Calendar
import kotlin.coroutines.Continuation

/**
 * Turns the analogue clock while it runs: once a second it reads the time, works out the hour
 * and minute hand angles and posts a [ClockResizer] with them on the main thread.
 */
class ClockAnimationTask(
    private val clock: CustomAnalogClock,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mainHandler = Handler(Looper.getMainLooper())
        while (clock.isTicking) {
            val calendar = clock.calendar
            calendar.timeInMillis = System.currentTimeMillis()
            val minute = calendar.get(Calendar.MINUTE)
            // 30 degrees per hour plus half a degree per minute; 6 degrees per minute.
            val hourAngle = calendar.get(Calendar.HOUR) * 30f + minute * 0.5f
            val minuteAngle = minute * 6f
            mainHandler.post(ClockResizer(clock, hourAngle, minuteAngle))
            // delay is cancellable, so cancelling the coroutine also ends the loop.
            delay(1000)
        }
    }
}
