package app.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SharedUrlPrefillTest {
    // the app starts Koin for every test
    @After
    fun stopTheApp() {
        stopKoin()
    }

    @Test
    fun theSaLinkTypesItsStreamAddressIntoTheAddressField() {
        val stream = "http://127.0.0.1:8080/stream"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://radi.example/open?sa=" + Uri.encode(stream)))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java, intent).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // one second until the typing starts, then one character every 35 ms on its own thread
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        for (i in 0 until 60) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(stream, fragment.binding.addressField.text.toString())
    }
}
