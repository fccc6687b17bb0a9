/*
 * Exercises MainActivity's settings page under Robolectric, together with the player and station
 * list pages it affects. It clicks views through fragment bindings and asserts stored preferences,
 * database rows, dialogs, toasts and started intents. A page is reached by setting the ViewPager2
 * item and searching the child fragment managers until the wanted fragment is resumed. waitFor
 * polls against a real deadline while moving the main looper's clock forward, so delayed UI work
 * and background database work both progress. Settings that need a restart are checked through
 * relaunched, which launches the intent the finishing activity started. tearDown empties
 * PlayerRegistry, stops the StationListStandIn and clears Koin.
 */
package app.ui.settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.favorites.ui.FavoritePlayerFragment
import app.feedback.rename.CurrentDialogHolder
import app.feedback.rename.FeedbackDialogState
import app.feedback.rename.FindStationsDialogHolder
import app.feedback.rename.StatsDialogState
import app.player.ui.PlayerRegistry
import app.util.PrefsUtil
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.Favorite
import de.brabera.radi_oh.api.models.StationIdWithDurationPlayed
import de.brabera.radi_oh.core.main.MainActivity
import de.brabera.radi_oh.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import standin.StationListStandIn
import stationlist.StationListFragment
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: StationListStandIn

    @Before
    fun setUp() {
        // Reads stubs/stations.txt directly, since these tests never change the file.
        standIn = StationListStandIn(0, File("stubs/stations.txt"))
    }

    @After
    fun tearDown() {
        PlayerRegistry.clearAll()
        PlayerRegistry.releaseDialogPlayer()
        standIn.stop()
        stopKoin()
    }

    /**
     * idleFor advances the looper clock by ms and runs every task that falls due in that span,
     * including postDelayed ones. The blink timings below rely on this.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // polls on a real-time deadline, moving the app's clock on by 50 ms each time
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline uses wall-clock time because database and stream work run on real threads.
        // Each round adds 50 ms of looper time and sleeps 50 ms of real time.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle(50)
            Thread.sleep(50)
        }
        // Checks once more after the loop, so a timeout fails with the description given in what.
        assertTrue(what, condition())
    }

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        // Builds a new activity on every call. The intent may carry a deep link or the relaunch
        // flag.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(10)
        return activity
    }

    // shows page index (or, select = false, waits for the app to show it) and lays it out
    private inline fun <reified T : Fragment> page(activity: MainActivity, index: Int, select: Boolean = true): T {
        // Passing false for smoothScroll switches pages at once, with no scroll animation for the
        // looper to play out.
        if (select) activity.findViewById<ViewPager2>(R.id.mainViewPager).setCurrentItem(index, false)
        var page: T? = null
        waitFor("page $index") {
            // The pages are child fragments of the activity's fragments, so the search goes one
            // level down and takes the first fragment of type T.
            page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull()
            // A page counts as ready only once it has a view and is resumed, so its binding is
            // inflated and its onResume work has run.
            page?.view != null && page!!.isResumed
        }
        idle(10)
        return page!!
    }

    private fun relaunched(activity: MainActivity): MainActivity {
        idle(10)
        // A setting that needs a restart finishes the activity and starts a new intent with
        // INTENT_NAME_APP_RELAUNCH set. That intent is launched here as the new activity.
        assertTrue(activity.isFinishing)
        val intent = shadowOf(activity).nextStartedActivity
        assertTrue(intent.getBooleanExtra("INTENT_NAME_APP_RELAUNCH", false))
        return start(intent)
    }

    private fun database(): AppDatabase = GlobalContext.get().get()

    private fun storedFavorites(): List<Favorite> {
        var favorites = emptyList<Favorite>()
        // The DAO call runs on its own thread, and join() waits for it, so favorites is filled in
        // before it is returned.
        thread { favorites = database().getStationDao().getAll() }.join()
        return favorites
    }

    @Test
    fun aLockedThemeOnlyShowsTheLockAndAFreeOneRelaunchesTheAppInIt() {
        val activity = start()
        val settings = page<SettingsFragment>(activity, 0)
        // the check on the current theme (id 0) and the lock on a locked one stand beside their swatches
        for ((item, icon) in listOf(settings.binding.colorThemeDefaultLight to R.drawable.ic_stat_check_circle, settings.binding.colorTheme6 to R.drawable.ic_stat_locked)) {
            assertTrue(item.binding.checkedOrLockedIcon.isShown)
            assertEquals(icon, shadowOf(item.binding.checkedOrLockedIcon.drawable).createdFromResId)
            // The icon's left edge lies at or after the swatch's right edge, so the icon stands
            // beside the colour button and not over it.
            assertTrue(item.binding.checkedOrLockedIcon.left >= item.binding.colorButton.right)
        }
        // id 6 is locked without entitlement: only the lock toast
        val toasts = ShadowToast.shownToastCount()
        settings.binding.colorTheme6.binding.colorButton.performClick()
        idle(10)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        // The theme id is still 0 and the activity is not finishing, so a click on a locked theme
        // neither stores it nor relaunches.
        assertEquals(0, PrefsUtil.getPref(app, "PREFS_COLOR_THEME_ID", -1))
        assertFalse(activity.isFinishing)
        // bound again after the stored theme changed: the old check goes, the new one shows
        PrefsUtil.putPref(app, "PREFS_COLOR_THEME_ID", 2)
        // Emitting on entitled, even false, triggers the rebinding that reads the newly stored id
        // 2.
        activity.viewModel.entitled.value = false
        assertFalse(settings.binding.colorThemeDefaultLight.binding.checkedOrLockedIcon.isShown)
        assertTrue(settings.binding.colorTheme2.binding.checkedOrLockedIcon.isShown)

        // id 3: DarkChampagneTheme
        settings.binding.colorTheme3.binding.colorButton.performClick()
        assertEquals(3, PrefsUtil.getPref(app, "PREFS_COLOR_THEME_ID", -1))
        // The free theme is stored before the relaunch. The new activity's resolved colorPrimary
        // is therefore compared with DarkChampagneTheme's own value.
        val again = relaunched(activity)
        val shown = TypedValue()
        again.theme.resolveAttribute(R.attr.colorPrimary, shown, true)
        val style = again.obtainStyledAttributes(R.style.DarkChampagneTheme, intArrayOf(R.attr.colorPrimary))
        assertEquals(style.getColor(0, 0), shown.data)
        style.recycle()
    }

    @Test
    fun serifAndLargeRestyleTheTextsAfterTheRelaunch() {
        val activity = start()
        val settings = page<SettingsFragment>(activity, 0)
        // textSize is in pixels. It reads 16 here because Robolectric's default density and font
        // scale are 1, so pixels equal sp.
        assertEquals(16f, settings.binding.versionName.textSize)
        // font families come with the full version
        activity.viewModel.entitled.value = true
        settings.binding.fontSerif.performClick()
        settings.binding.fontSizeLarge.performClick()
        // The serif and large buttons store 2 in FONT_TYPE and FONT_SIZE_ENUM_ORDINAL. Only the
        // relaunched activity applies them.
        assertEquals(2, PrefsUtil.getPref(app, "FONT_TYPE", 0))
        assertEquals(2, PrefsUtil.getPref(app, "FONT_SIZE_ENUM_ORDINAL", 1))

        val restyled = page<SettingsFragment>(relaunched(activity), 0)
        idle(10)
        // 16 sp, +1 for the serif font, +3 for large
        assertEquals(20f, restyled.binding.versionName.textSize)
    }

    /**
     * Masks out the vertical bits so START, CENTER_HORIZONTAL and END compare directly. The
     * relative mask keeps START and END apart from LEFT and RIGHT.
     */
    private fun horizontal(view: TextView) = view.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK

    @Test
    fun eachAlignmentAndClockTypeIsFollowedByThePlayerPage() {
        var activity = start()
        var settings = page<SettingsFragment>(activity, 0)
        val gravities = listOf(Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END)
        // Each radio's position, 0 to 2, is the value it stores. gravities gives the station
        // name's expected gravity for that value. After each click the player page (index 1) is
        // checked, then the settings page is shown again for the next radio.
        listOf(settings.binding.favoriteAlignmentLeft, settings.binding.favoriteAlignmentCenter, settings.binding.favoriteAlignmentRight)
            .forEachIndexed { value, radio ->
                radio.performClick()
                assertEquals(value, PrefsUtil.getPref(app, "PREFS_FAVORITE_LIST_ALIGNMENT", -1))
                assertEquals(gravities[value], horizontal(page<FavoritePlayerFragment>(activity, 1).binding.stationName))
                page<SettingsFragment>(activity, 0)
            }

        // The +land qualifier applies to the activity started next. Its layout has separate
        // horizontal alignment radios, and the clock views that the binding holds as nullable.
        RuntimeEnvironment.setQualifiers("+land")
        activity = start()
        settings = page(activity, 0)
        val b = settings.binding
        listOf(b.favoriteAlignmentLeftHorizontal, b.favoriteAlignmentCenterHorizontal, b.favoriteAlignmentRightHorizontal).forEachIndexed { value, radio ->
            radio.performClick()
            assertEquals(value, PrefsUtil.getPref(app, "PREFS_FAVORITE_LIST_ALIGNMENT_HORIZONTAL", -1))
            assertEquals(gravities[value], horizontal(page<FavoritePlayerFragment>(activity, 1).binding.stationName))
            page<SettingsFragment>(activity, 0)
        }
        // analogue, digital, none: which clock shows
        listOf(b.analogueClockRb, b.digitalClockRb, b.noClockRb).forEachIndexed { value, radio ->
            radio.performClick()
            assertEquals(value, PrefsUtil.getPref(app, "PREFS_LANDSCAPE_CLOCK_TYPE", -1))
            val player = page<FavoritePlayerFragment>(activity, 1).binding
            // Only value 0 shows the analogue clock and only value 1 the digital one. With value
            // 2, both are hidden.
            assertEquals(value == 0, player.analogueClock!!.visibility == View.VISIBLE)
            assertEquals(value == 1, player.digitalClock!!.visibility == View.VISIBLE)
            page<SettingsFragment>(activity, 0)
        }
    }

    @Test
    fun hideNavigationBarHidesTheTabsOnTheNextStart() {
        val activity = start()
        page<SettingsFragment>(activity, 0).binding.settingHideNavigation.binding.settingsSwitch.performClick()
        // The running activity keeps its tabs; only the next start reads the stored switch and
        // hides the tab layout.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tabLayout).visibility)
        assertEquals(View.GONE, start().findViewById<View>(R.id.tabLayout).visibility)
    }

    @Test
    fun shareOpensTheSendChooserAndTheLicencesDialogOpensAndCloses() {
        val activity = start()
        val settings = page<SettingsFragment>(activity, 0)
        settings.binding.shareIcon.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The single-argument getParcelableExtra is deprecated on newer API levels. The extra
        // holds the wrapped ACTION_SEND intent.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.getString(R.string.playStoreLink)))

        settings.binding.legalButton.performClick()
        // The licences dialog is published through CurrentDialogHolder. Its positive button closes
        // it.
        val licences = CurrentDialogHolder.dialog!!
        assertTrue(licences.isShowing)
        assertEquals(app.getString(R.string.licenseInfoTitle), licences.findViewById<TextView>(R.id.titleTv).text.toString())
        licences.findViewById<View>(R.id.positiveButton).performClick()
        assertFalse(licences.isShowing)
    }

    /**
     * Enters a name and presses add, which tests the stream at the address field. Once
     * PlayerRegistry has a dialog player and the result dialog shows, it confirms that dialog and
     * returns its title: success or error.
     */
    private fun addStream(settings: SettingsFragment, name: String): String {
        settings.binding.nameField.setText(name)
        settings.binding.addButton.performClick()
        waitFor("stream tested") { PlayerRegistry.dialog != null && CurrentDialogHolder.dialog?.isShowing == true }
        val dialog = CurrentDialogHolder.dialog!!
        val title = dialog.findViewById<TextView>(R.id.titleTv).text.toString()
        dialog.findViewById<View>(R.id.positiveButton).performClick()
        assertFalse(dialog.isShowing)
        return title
    }

    @Test
    fun aSharedStreamLinkIsTypedInTestedAndSavedAsAFavouriteListedOnThePlayerPage() {
        val stream = standIn.baseUrl() + "/stream/1"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("radioh://open?sa=" + Uri.encode(stream))).setClass(app, MainActivity::class.java)
        val activity = start(link)
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.mainViewPager).currentItem)
        val settings = page<SettingsFragment>(activity, 0)
        waitFor("address typed in") { settings.binding.addressField.text.toString() == stream }

        assertEquals(app.getString(R.string.success), addStream(settings, "My stream"))
        waitFor("favourite stored") { storedFavorites().isNotEmpty() }
        val favorite = storedFavorites().single()
        // The first manual favourite gets id 10000000, and 10000001 is then stored as
        // LAST_USED_MANUAL_FAVORITE_ID.
        assertEquals(listOf(10000000L, "My stream", stream), listOf(favorite.id, favorite.name, favorite.url))
        assertEquals(10000001L, PrefsUtil.getPref(app, "LAST_USED_MANUAL_FAVORITE_ID", 0L))
        val player = page<FavoritePlayerFragment>(activity, 1)
        waitFor("favourite listed") { player.favoritesAdapter!!.currentList.map { it.name } == listOf("My stream") }

        // without the full version, an 11th favourite gets the station list's locked dialog
        thread { database().getStationDao().insertFavorites((1L..9L).map { Favorite(it, it, "F$it", stream, false) }) }.join()
        // Shows the settings page again, since the player page check left it. It is the same
        // fragment instance as settings.
        page<SettingsFragment>(activity, 0).binding.addressField.setText(stream)
        addStream(settings, "Eleventh")
        waitFor("locked dialog") { FeedbackDialogState.currentDialog?.isShowing == true }
        // The count is still 10: the locked dialog took the place of the save.
        assertEquals(10, storedFavorites().size)
        FeedbackDialogState.currentDialog!!.dismiss()
        activity.viewModel.entitled.value = true
        settings.binding.addressField.setText(stream)
        addStream(settings, "Eleventh")
        waitFor("11th stored") { storedFavorites().size == 11 }
        // With entitlement the eleventh favourite is stored, and the locked dialog, dismissed
        // earlier, stays closed.
        assertFalse(FeedbackDialogState.currentDialog!!.isShowing)
    }

    @Test
    fun anUnreachableStreamGivesTheFailureDialogAndStoresNothing() {
        val settings = page<SettingsFragment>(start(), 0)
        settings.binding.addressField.setText("http://127.0.0.1:9/none")
        // The address yields no playable stream, so the test dialog's title is the error string.
        assertEquals(app.getString(R.string.error), addStream(settings, "Broken"))
        // Gives any late save half a second of looper time before the favourites table is checked
        // to be empty.
        idle(500)
        assertTrue(storedFavorites().isEmpty())
    }

    @Test
    fun goToSettingsFromTheStationListBlinksFindStationsWhichOpensTheWebPage() {
        val activity = start()
        // The station list is page 2. Confirming its request dialog moves the app to the settings
        // page itself, so page() is called with select false and only waits.
        page<StationListFragment>(activity, 2).binding.requestButton.performClick()
        CurrentDialogHolder.dialog!!.findViewById<View>(R.id.positiveButton).performClick()
        val settings = page<SettingsFragment>(activity, 0, false)
        val button = settings.binding.findOnlineButton
        // Right after arriving, the find-online button's text is inverted. 750 ms later it is
        // white, and 1000 ms after that it is inverted again.
        val inverted = button.currentTextColor
        assertTrue(inverted != Color.WHITE)
        idle(750)
        assertEquals(Color.WHITE, button.currentTextColor)
        idle(1000)
        assertEquals(inverted, button.currentTextColor)

        // opening the dialog ends the blink (else it would be inverted again 2 s later)
        button.performClick()
        // Two seconds after the click the text is still white, showing that opening the dialog
        // ended the blink.
        idle(2000)
        assertEquals(Color.WHITE, button.currentTextColor)
        val dialog = FindStationsDialogHolder.dialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.positiveButton).performClick()
        idle(10)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("http", web.data!!.scheme)
    }

    /**
     * Turns each row of stationStatsContainer into index|name|stats, in that order, so rows
     * compare as strings.
     */
    private fun statsRows(): List<String> {
        val rows = StatsDialogState.dialog!!.findViewById<LinearLayout>(R.id.stationStatsContainer)!!
        return (0 until rows.childCount).map { i ->
            listOf(R.id.statsIndex, R.id.statsStationName, R.id.statsStationStats)
                .joinToString("|") { rows.getChildAt(i).findViewById<TextView>(it).text }
        }
    }

    private fun openStats(what: String, condition: () -> Boolean) {
        waitFor(what) { StatsDialogState.dialog?.isShowing == true && condition() }
    }

    private fun statsText(id: Int) = StatsDialogState.dialog!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun statisticsRankTheFavouritesAndTheResetClearsThemOnlyWhenConfirmed() {
        val activity = start()
        val settings = page<SettingsFragment>(activity, 0)
        val dao = database().getStationDao()
        thread {
            dao.insertFavorites(listOf(Favorite(1L, 1L, "One", "http://a", false), Favorite(2L, 2L, "Two", "http://b", false)))
            // 90 min for One and 25 h 5 min for Two, so Two ranks first. The total is 26 h 35 min,
            // shown as 1 d 2 h 35 min.
            dao.insertPlayTime(StationIdWithDurationPlayed(1L, 90 * 60_000L))
            dao.insertPlayTime(StationIdWithDurationPlayed(2L, 25 * 60 * 60_000L + 5 * 60_000L))
        }.join()
        // The statistics launch count is preset to 5. The dialog shows it in appStats.
        PrefsUtil.putPref(app, "NUMBER_OF_APP_LAUNCHES_STATS", 5L)
        val ranked = listOf("1. |Two:|1 d 1 h 5 min", "2. |One:|1 h 30 min")

        settings.binding.statsIcon.performClick()
        openStats("statistics shown") { statsRows().size == 2 }
        assertEquals(ranked, statsRows())
        assertEquals("1 d 2 h 35 min", statsText(R.id.totalStats))
        assertEquals("5", statsText(R.id.appStats))

        // cancel: the same statistics again
        StatsDialogState.dialog!!.findViewById<View>(R.id.statsResetHint)!!.performLongClick()
        CurrentDialogHolder.dialog!!.findViewById<View>(R.id.negativeButton).performClick()
        openStats("statistics back") { statsRows() == ranked }
        assertEquals(5L, PrefsUtil.getPref(app, "NUMBER_OF_APP_LAUNCHES_STATS", -1L))

        StatsDialogState.dialog!!.findViewById<View>(R.id.statsResetHint)!!.performLongClick()
        CurrentDialogHolder.dialog!!.findViewById<View>(R.id.positiveButton).performClick()
        // Confirming empties the rows, the total reads 0 min, and the launch statistic below reads
        // 0.
        openStats("statistics cleared") { statsRows().isEmpty() && statsText(R.id.totalStats) == "0 min" }
        assertEquals("0", statsText(R.id.appStats))
        var left = -1
        // Reads playedDurations on a separate thread, like the other DAO calls, to show the
        // play-time rows were deleted.
        thread { left = dao.playedDurations.size }.join()
        assertEquals(0, left)
    }
}
