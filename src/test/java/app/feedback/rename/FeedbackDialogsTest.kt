/*
 * Checks two dialog classes under Robolectric. A FeedbackDialog built with null for its second
 * message shows both its buttons and runs its cancel lambda once on dismiss. A cancelable
 * UserFeedbackDialog runs the caller's dismiss lambda once. Neither is returned by its constructor
 * call: each is read back from the holder it publishes itself to, FeedbackDialogState or
 * CurrentDialogHolder.
 */
package app.feedback.rename

import android.os.Looper
import android.view.View
import de.brabera.radi_oh.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aDialogWithoutASecondMessageShowsItsButtonsAndRunsItsCancelAction() {
        var cancelled = 0
        // The positive and negative labels are "Yes" and "No", and both buttons must show even
        // though the second message is null.
        FeedbackDialog(app, null, "Title", "Message", null, true, { cancelled++ }, "Yes", null, "No", null, false, 0)
        val dialog = FeedbackDialogState.currentDialog!!
        dialog.show()
        assertTrue(dialog.findViewById<View>(R.id.positiveButton).isShown)
        assertTrue(dialog.findViewById<View>(R.id.negativeButton).isShown)
        dialog.dismiss()
        // Dialog delivers its dismiss and cancel callbacks as main-looper messages, so the counter
        // is read only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, cancelled)
    }

    @Test
    fun aCancelableUserFeedbackDialogRunsTheCallersDismissAction() {
        var dismissed = 0
        UserFeedbackDialog(app, null, "Title", "Message", true, { dismissed++ }, "OK", null, null, null, false, false, 0).showDialog()
        CurrentDialogHolder.dialog!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dismissed)
    }
}
