/*
 * Renders the app's first screen to target/start-screen.png. It points the app's station server
 * pref at a StationListStandIn server reading stubs/stations.txt, starts MainActivity with a
 * launcher intent and drains the main looper. It then draws the window's decor view into an ARGB
 * bitmap. Native graphics mode makes drawing produce real pixels, and the 411 by 891 dp screen at
 * xxhdpi's three pixels per dp gives 1233 by 2673 pixels. tearDown stops the server and Koin.
 */
package de.brabera.radi_oh.core.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.player.background.StationServer
import app.util.PrefsUtil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StationListStandIn
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command (not part of `mvn test`): starts the stand-in server of stubs/,
 * opens the app as a user does (launcher intent to MainActivity) and saves the first screen as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartScreen {
    private val server = StationListStandIn(0, File("stubs/stations.txt"))

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        // The pref is written before the activity starts, so the first screen loads its stations
        // from this server's baseUrl.
        PrefsUtil.putPref(application, StationServer.PREFS_STATION_SERVER, server.baseUrl())
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(application, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates the folder when it is missing. use closes the stream even if compress
        // throws, and PNG ignores the quality argument of 100.
        File("target").mkdirs()
        FileOutputStream(File("target", "start-screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
