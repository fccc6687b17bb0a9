/*
 * Closes whatever feedback dialog PlayerRegistry.dialog holds and clears that field. The single
 * shared instance serves as the no-argument button callback of the stream error dialog.
 */
package app.player.ui;

import app.feedback.rename.UserFeedbackDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogCallback extends Lambda implements Function0 {
    public static final DismissDialogCallback instance = new DismissDialogCallback();

    public DismissDialogCallback() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        UserFeedbackDialog userFeedbackDialog = PlayerRegistry.dialog;
        if (userFeedbackDialog != null) {
            userFeedbackDialog.dismissDialog();
        }
        // Cleared even when it was already null, so the registry never keeps a closed dialog.
        PlayerRegistry.dialog = null;
        return Unit.INSTANCE;
    }
}
