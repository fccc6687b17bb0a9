package app.ui.widgets

import android.os.Looper
import de.brabera.radi_oh.shared.views.CustomAnalogClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ClockAnimationTaskTest {

    @After
    fun stopApp() = stopKoin()
    @Test
    fun handsShowTheTimeWhileTheClockRunsAndTheTaskEndsWithIt() {
        val clock = CustomAnalogClock(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        clock.isTicking = true
        val scope = CoroutineScope(Dispatchers.IO)
        clock.scope = scope
        val job = scope.launch(block = ClockAnimationTask(clock, null))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()

        val now = Calendar.getInstance()
        val minute = now.get(Calendar.MINUTE)
        assertEquals(minute * 6f, clock.binding.clockMinute.rotation, 6f)
        assertEquals(now.get(Calendar.HOUR) * 30f + minute * 0.5f, clock.binding.clockHour.rotation, 0.5f)

        clock.isTicking = false
        runBlocking { withTimeout(3000) { job.join() } }
        assertTrue(job.isCompleted)
    }
}
