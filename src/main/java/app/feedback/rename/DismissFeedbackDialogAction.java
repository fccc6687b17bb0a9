/*
 * Zero-argument Kotlin function object that closes the dialog shared through FeedbackDialogState.
 */
package app.feedback.rename;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default no-argument action that dismisses whichever dialog FeedbackDialogState currently holds.
 * It does nothing if no dialog has been created yet.
 */
public final class DismissFeedbackDialogAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * One shared instance is enough, since the action reads the dialog at call time and holds no
     * state of its own.
     */
    public static final DismissFeedbackDialogAction INSTANCE = new DismissFeedbackDialogAction();

    public DismissFeedbackDialogAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        AlertDialog alertDialog = FeedbackDialogState.currentDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
