/*
 * Static slot for the AlertDialog last built by FindStationsDialog.
 */
package app.feedback.rename;

import android.app.AlertDialog;

public final class FindStationsDialogHolder {
    public static AlertDialog dialog;
}
