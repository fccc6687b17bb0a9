/*
 * Handles a click on a UserFeedbackDialog's negative button. It runs the owner's negativeAction,
 * if any, then dismisses the held dialog without firing its dismiss listener.
 */
package app.feedback.rename;

import android.app.AlertDialog;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NegativeButtonClickListener implements View.OnClickListener {
    public final UserFeedbackDialog owner;

    public NegativeButtonClickListener(UserFeedbackDialog userFeedbackDialog) {
        this.owner = userFeedbackDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserFeedbackDialog userFeedbackDialog = this.owner;
        Intrinsics.checkNotNullParameter(userFeedbackDialog, "userFeedbackDialog");
        // Under default bit 512 this is DismissDialogAction, which itself dismisses the held
        // dialog before the steps below run.
        Function0<Unit> action = userFeedbackDialog.negativeAction;
        if (action != null) {
            action.invoke();
        }
        AlertDialog listenerDialog = CurrentDialogHolder.dialog;
        if (listenerDialog != null) {
            // Clearing the listener first keeps DialogDismissListener from also running onDismiss.
            // It acts on the dialog in CurrentDialogHolder at click time, which is the one most
            // recently built, not necessarily the owner's.
            listenerDialog.setOnDismissListener(null);
        }
        AlertDialog heldDialog = CurrentDialogHolder.dialog;
        if (heldDialog != null) {
            heldDialog.dismiss();
        }
    }
}
