/*
 * Both onDone and fragment are fixed at construction, but messageDialog is read only after onDone
 * returns, so a dialog that onDone itself stores is the one dismissed.
 */
package app.ui.settings;

import app.feedback.rename.UserFeedbackDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Fires the onDone callback and then dismisses the fragment's feedback
 * dialog, if there is one.
 */
public final class DeleteConfirmedAction extends Lambda implements Function0 {
    public final Function0<Unit> onDone;
    public final SettingsFragment fragment;

    @Override
    public Object invoke() {
        // onDone runs first; if it throws, the dialog is not dismissed.
        this.onDone.invoke();
        UserFeedbackDialog userFeedbackDialog = this.fragment.messageDialog;
        if (userFeedbackDialog != null) {
            userFeedbackDialog.dismissDialog();
        }
        // Returns Unit whether or not a dialog was dismissed.
        return Unit.INSTANCE;
    }

    public DeleteConfirmedAction(Function0<Unit> function0, SettingsFragment settingsFragment) {
        // super(0) gives this lambda an arity of zero, matching Function0.
        super(0);
        this.onDone = function0;
        this.fragment = settingsFragment;
    }
}
