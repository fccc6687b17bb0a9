package app.player.ui

import android.app.Activity
import android.widget.TextView
import app.util.PrefsUtil
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.Favorite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class StreamTestPlayerListenerTest {
    // the app starts Koin for every test
    @After
    fun stopTheApp() {
        stopKoin()
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
        setTheme(R.style.AppTheme)
    }

    @Test
    fun aReadyStreamIsSavedAsAFavouriteOnOk() {
        val saved = ArrayList<Favorite>()
        var ready = 0
        val listener = StreamTestPlayerListener({ ready++ }, activity, { saved.add(it) }, "My station", "http://127.0.0.1/stream")
        listener.onPlayerStateChanged(true, Player.STATE_READY)

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.positiveButton).performClick()

        assertEquals(1, ready)
        assertEquals(1, saved.size)
        assertEquals(10000000L, saved[0].id)
        assertEquals("My station", saved[0].name)
        assertEquals("http://127.0.0.1/stream", saved[0].url)
        assertEquals(10000001L, PrefsUtil.getPref(activity, "LAST_USED_MANUAL_FAVORITE_ID", 0L))
    }

    @Test
    fun aFailingStreamShowsTheErrorDialogAndSavesNothing() {
        val saved = ArrayList<Favorite>()
        val listener = StreamTestPlayerListener({}, activity, { saved.add(it) }, "Broken", "http://127.0.0.1:9/none")
        listener.onPlayerError(ExoPlaybackException.createForSource(IOException("unreachable")))

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.positiveButton).performClick()
        assertEquals(0, saved.size)
    }
}
