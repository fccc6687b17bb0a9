package app.feedback.rename

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.Favorite
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun userFeedbackDialogButtonsRunTheirActionAndClose() {
        val clicks = ArrayList<String>()
        val dialog = UserFeedbackDialog(activity, null, "Title", "Message", false, null, "Yes", { clicks.add("yes") }, "No", { clicks.add("no") }, false, false, 0)
        dialog.showDialog()
        val shown = CurrentDialogHolder.dialog
        assertTrue(shown.isShowing)
        assertEquals("Title", shown.findViewById<TextView>(R.id.titleTv).text.toString())
        assertEquals("Message", shown.findViewById<TextView>(R.id.messageTv).text.toString())

        shown.findViewById<TextView>(R.id.positiveButton).performClick()
        assertEquals(listOf("yes"), clicks)
        assertFalse(shown.isShowing)

        UserFeedbackDialog(activity, null, "Title", "Message", false, null, "Yes", { clicks.add("yes") }, "No", { clicks.add("no") }, false, false, 0).showDialog()
        val second = CurrentDialogHolder.dialog
        second.findViewById<TextView>(R.id.negativeButton).performClick()
        assertEquals(listOf("yes", "no"), clicks)
        assertFalse(second.isShowing)
    }

    @Test
    fun renameDialogSavesTheNameAndRestoresAnEmptyOne() {
        val favorites = arrayListOf(Favorite(1L, 0L, "Old", "http://a", false), Favorite(2L, 1L, "Other", "http://b", false))
        var saved: List<Favorite>? = null
        RenameDialog(activity, favorites[0], favorites, 0) { saved = it }
        val dialog = DialogHolder2.dialog!!
        dialog.show()
        val field = dialog.findViewById<EditText>(R.id.renameField)!!
        val save = dialog.findViewById<TextView>(R.id.positiveButton)!!

        // an empty name puts the old one back and keeps the dialog open
        field.setText("")
        save.performClick()
        assertEquals("Old", field.text.toString())
        assertNull(saved)
        assertTrue(dialog.isShowing)

        field.setText("New")
        save.performClick()
        assertEquals("New", saved!![0].name)
        assertEquals("Other", saved!![1].name)
        assertFalse(dialog.isShowing)
    }
}
