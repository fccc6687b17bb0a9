package app.favorites.ui

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import standin.IcyHeaderCaseProxy
import standin.StationListStandIn
import java.io.File
import java.net.URI
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FavoritePlayerFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: StationListStandIn
    private lateinit var proxy: IcyHeaderCaseProxy

    @Before
    fun setUp() {
        standIn = StationListStandIn(0, File("stubs/stations.txt"))
        proxy = IcyHeaderCaseProxy(URI(standIn.baseUrl()).port)
        // an internet connection for ConnectivityHelper
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        proxy.stop()
        standIn.stop()
        stopKoin()
        PlayerForegroundService.isRunning = false
        PlayerForegroundService.serviceRunning = false
        PlayerForegroundService.isPlaying = false
    }

    private fun favorites(vararg names: String) {
        val stream = proxy.baseUrl() + "/stream/"
        // manual order is the reverse of the ids
        val list = names.mapIndexed { i, name -> Favorite(i + 1L, (names.size - i).toLong(), name, stream + (i + 1), false) }
        val database: AppDatabase = GlobalContext.get().get()
        thread { database.getStationDao().insertFavorites(list) }.join()
    }

    private fun waitFor(what: String, stepMs: Long = 100, steps: Int = 300, condition: () -> Boolean) {
        repeat(steps) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(10)
        }
        assertTrue(what, condition())
    }

    private fun startPage(): FavoritePlayerFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        var page: FavoritePlayerFragment? = null
        waitFor("player page") {
            page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FavoritePlayerFragment>().firstOrNull()
            page?.view != null
        }
        return page!!
    }

    private fun bindable(service: PlayerForegroundService): PlayerForegroundService {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerForegroundService::class.java), service.onBind(Intent())
        )
        return service
    }

    private fun rowNames(page: FavoritePlayerFragment): List<String> =
        page.favoritesAdapter!!.currentList.map { it.name }

    @Test
    fun listsFavoritesPlaysATappedOneAndStopsAndStartsAgain() {
        val controller = Robolectric.buildService(PlayerForegroundService::class.java).create()
        val service = bindable(controller.get())
        // the database is ready once Koin has started, so the favourites go in after the first start
        startPage()
        favorites("One", "Two", "Three")
        val page = startPage()
        waitFor("favourites listed") { rowNames(page) == listOf("Three", "Two", "One") }

        page.stationRecycler!!.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.name).performClick()
        waitFor("playing") { PlayerForegroundService.isPlaying && service.favoriteIdLive.value == 2L }
        waitFor("name, title and highlight") {
            page.binding.stationName.text.toString() == "Two" &&
                page.binding.stationMetaData.text.toString() == "Stand-in Tone Wien - Test tone" &&
                page.favoritesAdapter!!.currentList.single { it.isPlaying }.id == 2L
        }

        page.binding.buttonPlayStop.performClick()
        assertEquals(
            PlayerForegroundService::class.java.name,
            shadowOf(app).nextStoppedService.component!!.className
        )
        // the system ends the stopped service; the next tap starts a new one
        controller.destroy()
        assertFalse(PlayerForegroundService.isPlaying)
        val restartController = Robolectric.buildService(PlayerForegroundService::class.java)
        val restarted = bindable(restartController.get())
        page.binding.buttonPlayStop.performClick()
        assertEquals(
            PlayerForegroundService::class.java.name,
            shadowOf(app).nextStartedService.component!!.className
        )
        restartController.create()
        waitFor("plays again") { restarted.favoriteIdLive.value == 2L && PlayerForegroundService.isPlaying }
        restartController.destroy()
    }
}
