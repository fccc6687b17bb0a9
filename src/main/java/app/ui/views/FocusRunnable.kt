/*
 * Wrapping both steps in a Runnable lets a caller post them to a view or handler and have them run
 * later on that thread.
 */
package app.ui.views

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Requests the focus for the text field again and shows the soft keyboard for it.
 */
class FocusRunnable(private val editText: EditText) : Runnable {
    override fun run() {
        // Focus comes first, since showSoftInput applies to the focused view.
        editText.requestFocus()
        val inputMethodManager = editText.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
