/*
 * Checks billing and entitlement handling under Robolectric, where no billing service answers.
 * Tests start MainActivity with a launcher intent and drive the main looper by hand. They read
 * results from preferences, the activity's view model and Robolectric shadows. Two tests point the
 * station server preference at a local StationListStandIn server and stop it in finally. The
 * paid-state test writes the stored entitlement flag itself before launch rather than completing a
 * purchase.
 */
package app.billing

import android.os.Looper
import android.widget.TextView
import app.api.request.ApiRequest
import app.api.request.NetworkHolder
import app.ui.core.ResultObserver
import app.util.PrefsUtil
import billing.verify.Resource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import de.brabera.radi_oh.api.models.GApiResponse
import de.brabera.radi_oh.core.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StationListStandIn
import app.player.background.StationServer
import de.brabera.radi_oh.R
import java.io.File
import android.app.AlarmManager
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.favorites.ui.FavoritePlayerFragment
import app.ui.settings.SettingsFragment
import de.brabera.radi_oh.api.models.Favorite
import de.brabera.radi_oh.database.AppDatabase
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowAlarmManager
import stationlist.StationListFragment
import stationlist.StationViewHolder
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class BillingHelperTest {

    /**
     * Stops the global Koin context, so the next test's startup can begin a new one without
     * clashing with this one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun start(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // setup moves the activity through create, start and resume. idle then runs whatever those
        // steps posted to the main looper.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Polls for up to 20 seconds of real time. Each round advances the main looper by 100 ms of
     * virtual time and sleeps 50 ms so background threads can progress. The condition is checked
     * once more at the end, so a timeout fails with the message in what.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(what, condition())
    }

    private inline fun <reified T : Fragment> page(activity: MainActivity, index: Int): T {
        // Passing false switches the page without a smooth scroll, so no animation has to run.
        activity.findViewById<ViewPager2>(R.id.mainViewPager).setCurrentItem(index, false)
        var page: T? = null
        waitFor("page $index") {
            // Pages are searched among the child fragments of each top-level fragment, and the
            // wait lasts until the page has a view.
            page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull()
            page?.view != null
        }
        return page!!
    }

    @Test
    fun resumeWithoutBillingServiceLeavesTheAppUnpaid() {
        val activity = start()

        val controller = activity.controller
        assertNotNull(controller)
        // the billing client answers itself: no Play Store service on this device
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, controller!!.responseCode)
        // No SKU details or price arrive while billing is unavailable, and both preferences keep
        // their defaults.
        assertNull(controller.skuDetails)
        assertEquals(false, activity.viewModel.entitled.value)
        assertNull(activity.viewModel.price.value)
        assertEquals(false, PrefsUtil.getPref(activity, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false))
        assertEquals("", PrefsUtil.getPref(activity, "ACTIVE_SKU", ""))
    }

    @Test
    fun failedPurchaseUpdateShowsTheResponseCodeToast() {
        val activity = start()
        val result = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).setDebugMessage("x").build()

        // Calls the listener directly with a null purchase list, as the result of a cancelled
        // purchase.
        PurchasesUpdatedListener(activity.controller!!).onPurchasesUpdated(result, null)

        val toastText = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.customToastTextView)
        // The toast text joins the response code, the debug message and the app's text for that
        // code, separated by " - ".
        assertEquals("1 - x - Abbruch durch Benutzer", toastText.text.toString())
        assertEquals(false, activity.viewModel.entitled.value)
    }

    @Test
    fun verificationAnswersSetTheEntitlement() {
        val context = RuntimeEnvironment.getApplication()
        val entitled = ArrayList<Boolean>()
        // The entitlement callback records every value it receives, so the list shows each outcome
        // in order.
        val helper = BillingHelper(context, { entitled.add(it) }, null, null, null)

        // SUCCESS with purchaseState 0: active
        VerificationResultHandler(helper, false).invoke(Resource(Resource.Status.SUCCESS, GApiResponse(0), "ok"))
        assertEquals(listOf(true), entitled)
        assertEquals(true, PrefsUtil.getPref(context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false))
        assertEquals("+", PrefsUtil.getPref(context, "ACTIVE_SKU", ""))

        // ERROR keeps the stored flag (true here)
        VerificationResultHandler(helper, false).invoke(Resource(Resource.Status.ERROR, null, "offline"))
        assertEquals(listOf(true, true), entitled)

        // SUCCESS with any other purchaseState: not active, flag and SKU cleared
        VerificationResultHandler(helper, true).invoke(Resource(Resource.Status.SUCCESS, GApiResponse(1), "ok"))
        assertEquals(listOf(true, true, false), entitled)
        assertEquals(false, PrefsUtil.getPref(context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", true))
        assertEquals("", PrefsUtil.getPref(context, "ACTIVE_SKU", "x"))

        // ERROR with the stored flag false
        VerificationResultHandler(helper, true).invoke(Resource(Resource.Status.ERROR, null, "offline"))
        // The previous SUCCESS with purchaseState 1 cleared the stored flag, so this ERROR passes
        // false.
        assertEquals(listOf(true, true, false, false), entitled)
    }

    @Test
    fun verificationAgainstTheStandInLeavesTheAppUnpaid() {
        val context = RuntimeEnvironment.getApplication()
        val server = StationListStandIn(0, File("stubs/stations.txt"))
        // The baseUrl is stored under the station server preference before any request is made, so
        // the app's requests go to this server.
        PrefsUtil.putPref(context, StationServer.PREFS_STATION_SERVER, server.baseUrl())
        try {
            val entitled = ArrayList<Boolean>()
            val helper = BillingHelper(context, { entitled.add(it) }, null, null, null)
            val holder = GlobalContext.get().get(NetworkHolder::class, null, null)

            // the request checkEntitlements sends for each purchase token
            val state = ApiRequest(holder, "token-1").asLiveData()
            state.observeForever(ResultObserver(VerificationResultHandler(helper, false), state))
            // Runs up to 100 rounds of idling and 50 ms sleeps, about five seconds in total, and
            // stops as soon as a value arrives.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (entitled.isNotEmpty()) break
                Thread.sleep(50)
            }

            // Exactly one value arrives, false, and both preferences stay at their defaults.
            assertEquals(listOf(false), entitled)
            assertEquals(false, PrefsUtil.getPref(context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false))
            assertEquals("", PrefsUtil.getPref(context, "ACTIVE_SKU", ""))
        } finally {
            // finally stops the server even when an assertion fails, so it does not outlive the
            // test.
            server.stop()
        }
    }

    @Test
    fun withThePaidStateSetByTheTestTheLockedThemeTimerAndEleventhFavouriteOpen() {
        val context = RuntimeEnvironment.getApplication()
        val server = StationListStandIn(0, File("stubs/stations.txt"))
        PrefsUtil.putPref(context, StationServer.PREFS_STATION_SERVER, server.baseUrl())
        // the test's own call: the stored flag that every resume puts into the view model
        PrefsUtil.putPref(context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", true)
        // Allows exact alarms, so the timer preset can schedule its alarm later in this test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        try {
            val activity = start()
            assertEquals(true, activity.viewModel.entitled.value)

            // the heart adds an 11th favourite
            val list = page<StationListFragment>(activity, 2)
            // The stub file yields eight stations in the list's adapter.
            waitFor("stations from the stand-in") { list.stationAdapter!!.currentList.size == 8 }
            // Ten favourites with ids 11 to 20 fill the list before the heart is tapped.
            val ten = (11L..20L).map { Favorite(it, it, "Fav $it", server.baseUrl() + "/stream/1", false) }
            val database: AppDatabase = GlobalContext.get().get()
            // The insert runs on its own thread, and join waits for it, which keeps the database
            // call off the main thread.
            thread { database.getStationDao().insertFavorites(ten) }.join()
            waitFor("ten favourites") { list.viewModel.favorites.value?.size == 10 }
            waitFor("first row") { list.binding.stationRecycler.findViewHolderForAdapterPosition(0) != null }
            (list.binding.stationRecycler.findViewHolderForAdapterPosition(0) as StationViewHolder)
                .binding.favClickContainer.performClick()
            // With the paid state, the heart takes the list from ten to eleven favourites.
            waitFor("eleventh favourite") { list.viewModel.favorites.value?.size == 11 }

            // timer preset 60 minutes (with a favourite to play)
            val player = page<FavoritePlayerFragment>(activity, 1)
            waitFor("favourites on the player page") { player.favoritesAdapter!!.currentList.size == 11 }
            player.binding.timerButton.performClick()
            player.binding.cardThird.performClick()
            val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
            // The 58-minute bound tells the 60-minute preset apart from the 15-minute one. It also
            // tolerates an alarm set a little under 60 minutes ahead.
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 58 * 60_000L)

            // locked colour theme 9 is saved and kept by the relaunch
            page<SettingsFragment>(activity, 0).binding.colorTheme9.binding.colorButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(9, PrefsUtil.getPref(context, "PREFS_COLOR_THEME_ID", 0))
            // Choosing the theme starts an activity whose intent carries the relaunch extra.
            val relaunch = shadowOf(context).nextStartedActivity
            assertEquals(true, relaunch.getBooleanExtra("INTENT_NAME_APP_RELAUNCH", false))
            // The relaunch intent builds a second activity, which must keep theme 9 and not finish
            // itself.
            val relaunched = Robolectric.buildActivity(MainActivity::class.java, relaunch).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(9, PrefsUtil.getPref(context, "PREFS_COLOR_THEME_ID", 0))
            assertEquals(false, relaunched.isFinishing)
        } finally {
            server.stop()
        }
    }
}
