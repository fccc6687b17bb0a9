/*
 * Drives MainActivity through repeated Robolectric launches, with the launch counters preset in
 * preferences. It checks that every launch adds one to both NUMBER_OF_APP_LAUNCHES and
 * NUMBER_OF_APP_LAUNCHES_STATS, and that a review flow is requested only on the launch the app
 * treats as due. Requests are counted from Play Core log lines, so the count is cumulative over
 * the whole test. Feeding a FakeReviewManager completion to ReviewPromptCallback stores the
 * prompt. After that, no further request is expected.
 */
package app.favorites.ui

import android.content.Intent
import android.os.Looper
import app.player.ui.ReviewPromptCallback
import app.util.PrefsUtil
import com.google.android.play.core.review.testing.FakeReviewManager
import de.brabera.radi_oh.core.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Launches counted on each start of the app, the review flow asked for once it is due. */
@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clears the global Koin context after each test, so the next test's application can start
        // it again.
        stopKoin()
    }

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        // setup() moves the activity through create, start, resume and visible. Idling the main
        // looper then runs the work posted during startup, such as the counter updates and the
        // review request, before the caller asserts.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Reads both counters with 0 as the default, in the same order as the lists the assertions
     * compare against.
     */
    private fun counters() = listOf(
        PrefsUtil.getPref(app, "NUMBER_OF_APP_LAUNCHES", 0L), PrefsUtil.getPref(app, "NUMBER_OF_APP_LAUNCHES_STATS", 0L)
    )

    // Play Core logs each review-flow request under its tag
    private fun reviewRequests() = ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }

    @Test
    fun reviewFlowIsRequestedWhenDueAndNotAgainAfterThePrompt() {
        // Preset to 13 and 3. Each launch adds one to both, so the first launch here gives 14 and
        // 4 and the second gives 15 and 5.
        PrefsUtil.putPref(app, "NUMBER_OF_APP_LAUNCHES", 13L)
        PrefsUtil.putPref(app, "NUMBER_OF_APP_LAUNCHES_STATS", 3L)
        launch()
        assertEquals(listOf(14L, 4L), counters())
        assertEquals(0, reviewRequests())

        // the 15th launch is due; Play's own answer (no Play Store here) stores nothing
        val activity = launch()
        assertEquals(listOf(15L, 5L), counters())
        assertEquals(1, reviewRequests())
        // A request alone sets no flag. REVIEW_PROMPT_DONE_ONCE stays false until a completion
        // reaches ReviewPromptCallback.
        assertEquals(false, PrefsUtil.getPref(app, "REVIEW_PROMPT_DONE_ONCE", false))

        // once a granted prompt is stored, the next launch asks for none
        val reviewManager = FakeReviewManager(activity)
        // ReviewPromptCallback is given the launch count 15. The assertions below find it stored
        // as APP_LAUNCHES_AT_FIRST_REVIEW_PROMPT, with REVIEW_PROMPT_DONE_ONCE set.
        reviewManager.requestReviewFlow().addOnCompleteListener(ReviewPromptCallback(reviewManager, activity, 15L))
        shadowOf(Looper.getMainLooper()).idle()
        launch()
        assertEquals(listOf(16L, 6L), counters())
        // The count is still 1 because the log count is cumulative, so the 16th launch logged no
        // new request.
        assertEquals(1, reviewRequests())
        assertEquals(15L, PrefsUtil.getPref(app, "APP_LAUNCHES_AT_FIRST_REVIEW_PROMPT", 0L))
        assertEquals(true, PrefsUtil.getPref(app, "REVIEW_PROMPT_DONE_ONCE", false))
    }
}
