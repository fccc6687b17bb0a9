/*
 * Robolectric tests that start MainActivity with different intents and check which page the
 * ViewPager2 opens on, the tab count and the stored theme prefs. Each test goes through start,
 * which builds the activity, sets it up fully and then drains the main looper. tearDown stops Koin
 * so the next test's application can start it afresh. A launcher start is expected on pager item 1
 * and a view intent with sa on item 0. A stored locked theme makes the activity finish and
 * relaunch itself.
 */
package de.brabera.radi_oh.core.main

import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import de.brabera.radi_oh.R
import app.util.PrefsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.lifecycle.Lifecycle
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun start(intent: Intent): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // setup() only runs the lifecycle up to resumed. Work the activity posts to the main
        // looper runs only on idle, so checks made before this could miss it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun launcherStartShowsThreeTabsOnThePlayerPage() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val activity = start(intent)

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(3, tabs.tabCount)
        // Item 1 is the player page. Item 0 is the settings page and item 2 the station list.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.mainViewPager).currentItem)
        // first start stores the default theme id 0 (light), so the light divider colour is stored
        assertEquals(MainActivity.DEFAULT_THEME_INDEX, PrefsUtil.getPref(activity, "PREFS_COLOR_THEME_ID", -1))
        assertEquals(activity.getColor(R.color.colorDividerLight), PrefsUtil.getBackgroundColor(activity))
        assertTrue(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }

    @Test
    fun lockedThemeWithoutEntitlementIsRevertedAndTheAppRelaunched() {
        val application = RuntimeEnvironment.getApplication()
        // Theme id 9 is stored before the activity exists, and no entitlement is stored. The
        // activity is then expected to write the default back, finish, and start a new instance
        // whose intent has INTENT_NAME_APP_RELAUNCH set to true.
        PrefsUtil.putPref(application, "PREFS_COLOR_THEME_ID", 9)
        val activity = start(Intent(application, MainActivity::class.java))

        assertEquals(MainActivity.DEFAULT_THEME_INDEX, PrefsUtil.getPref(application, "PREFS_COLOR_THEME_ID", -1))
        assertTrue(activity.isFinishing)
        // nextStartedActivity returns and removes the recorded start, so this reads the relaunch
        // intent itself.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("INTENT_NAME_APP_RELAUNCH", false))
    }

    @Test
    fun viewIntentWithSaOpensTheSettingsPage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("radioh://open?sa=1"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val activity = start(intent)

        assertEquals(0, activity.findViewById<ViewPager2>(R.id.mainViewPager).currentItem)
    }
}
