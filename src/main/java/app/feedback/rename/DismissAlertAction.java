/*
 * A Kotlin function with no arguments that dismisses the alert dialog stored in
 * CurrentDialogHolder, if there is one, and returns Unit; it keeps no state, so the single
 * INSTANCE can serve every caller.
 */
package app.feedback.rename;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * dismisses the dialog held by CurrentDialogHolder.
 */
public final class DismissAlertAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DismissAlertAction INSTANCE = new DismissAlertAction();

    public DismissAlertAction() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public Unit invoke() {
        AlertDialog alertDialog = CurrentDialogHolder.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
