package app.player.ui;

import app.feedback.rename.UserFeedbackDialog;

import h.Unit;
import h.s.b.Function0;
import h.s.c.Lambda;

/**
 * Shared OK handler for the error dialog. It dismisses the current dialog if one exists and clears
 * the slot, leaving the dialog player untouched.
 */
public final class DismissDialogCallback extends Lambda implements Function0 {
    public static final DismissDialogCallback instance = new DismissDialogCallback();

    public DismissDialogCallback() {
        super(0);
    }

    @Override // h.s.b.Function0
    public Object d() {
        UserFeedbackDialog userFeedbackDialog = PlayerRegistry.dialog;
        if (userFeedbackDialog != null) {
            userFeedbackDialog.dismissDialog();
        }
        PlayerRegistry playerRegistry = PlayerRegistry.instance;
        PlayerRegistry.dialog = null;
        return Unit.a;
    }
}
