/*
 * A Function0 bound to one SettingsFragment that always returns Unit. It reads messageDialog at
 * call time, so it acts on whichever dialog the fragment holds when invoked.
 */
package app.ui.settings;

import app.feedback.rename.UserFeedbackDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Dismisses the fragment's feedback dialog, if there is one, and then calls
 * {@link SettingsFragment#showStats}.
 */
public final class DeleteCancelledAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    @Override
    public Object invoke() {
        UserFeedbackDialog userFeedbackDialog = this.fragment.messageDialog;
        if (userFeedbackDialog != null) {
            userFeedbackDialog.dismissDialog();
        }
        // The dialog is closed first; the stats are reopened even when no dialog existed.
        this.fragment.showStats();
        return Unit.INSTANCE;
    }

    public DeleteCancelledAction(SettingsFragment settingsFragment) {
        // super(0) gives this lambda an arity of zero, matching Function0.
        super(0);
        this.fragment = settingsFragment;
    }
}
