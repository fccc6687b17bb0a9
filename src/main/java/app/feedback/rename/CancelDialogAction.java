package app.feedback.rename;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default negative action, used when bit 1024 of the defaults mask is set. Like
 * DismissFeedbackDialogAction, it dismisses only the dialog currently in FeedbackDialogState and does
 * nothing when that is null.
 */
public final class CancelDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public static final CancelDialogAction INSTANCE = new CancelDialogAction();

    public CancelDialogAction() {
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
