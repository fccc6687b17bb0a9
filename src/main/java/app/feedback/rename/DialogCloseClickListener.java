/*
 * Runs the owner's positiveAction if one is set, then closes the dialog held in
 * CurrentDialogHolder.dialog. It clears that dialog's dismiss listener before dismissing, so the
 * button close does not also fire that listener.
 */
package app.feedback.rename;

import android.app.AlertDialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final UserFeedbackDialog owner;

    public DialogCloseClickListener(UserFeedbackDialog userFeedbackDialog) {
        this.owner = userFeedbackDialog;
    }

    @Override
    public final void onClick(View view) {
        // The action runs before the dialog is dismissed, so it still sees the dialog open.
        Function0<Unit> action = this.owner.positiveAction;

        if (action != null) {
            action.invoke();
        }
        // The static is read twice, and each read is null-checked on its own; when nothing is
        // held, the click only runs the action.
        AlertDialog listenerDialog = CurrentDialogHolder.dialog;
        if (listenerDialog != null) {
            listenerDialog.setOnDismissListener(null);
        }
        AlertDialog heldDialog = CurrentDialogHolder.dialog;
        if (heldDialog != null) {
            heldDialog.dismiss();
        }
    }
}
