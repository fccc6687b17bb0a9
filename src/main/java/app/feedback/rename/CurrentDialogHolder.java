/*
 * Static slot for the AlertDialog most recently built by UserFeedbackDialog.
 */
package app.feedback.rename;

import android.app.AlertDialog;

public final class CurrentDialogHolder {
    public static AlertDialog dialog;
}
