/*
 * Holds process-wide static state for StatsDialog: the last built dialog and lazily created
 * formatters.
 */
package app.feedback.rename;

import android.app.AlertDialog;

import java.text.DateFormat;

public final class StatsDialogState {
   public static AlertDialog dialog;
   public static DateFormat dayFormat;
   public static DateFormat dateFormat;
   public static DateFormat timeFormat;
}
