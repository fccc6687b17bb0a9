/*
 * Holds the most recently built feedback dialog as a single shared static.
 */
package app.feedback.rename;

import android.app.AlertDialog;

public final class FeedbackDialogState {
    public static AlertDialog currentDialog = null;
}
