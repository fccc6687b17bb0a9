/*
 * Shared no-argument action that dismisses the dialog CurrentDialogHolder holds at call time.
 * UserFeedbackDialog uses it as the default negative action.
 */
package app.feedback.rename;

import android.app.AlertDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function0 {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(0);
    }

    @Override // h.s.b.Function0
    public Object invoke() {
        // The holder is read on each invoke, so the action acts on the latest built dialog and
        // does nothing when none exists.
        AlertDialog alertDialog = CurrentDialogHolder.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
