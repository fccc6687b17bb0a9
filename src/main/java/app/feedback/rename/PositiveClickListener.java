/*
 * Runs the owner's positiveAction if one is set, then closes FeedbackDialogState.currentDialog
 * rather than the owner's own dialog. The dismiss listener is cleared first, so a button close
 * skips the cancel-time handling.
 */
package app.feedback.rename;

import android.app.AlertDialog;
import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {
    public final FeedbackDialog owner;

    public PositiveClickListener(FeedbackDialog feedbackDialog) {
        this.owner = feedbackDialog;
    }

    @Override
    public final void onClick(View view) {
        FeedbackDialog dialog = this.owner;

        if (dialog.positiveAction != null) {
            dialog.positiveAction.invoke();
        }
        // If another FeedbackDialog was built after the owner, this clears and dismisses that
        // newer dialog.
        AlertDialog listenerDialog = FeedbackDialogState.currentDialog;
        if (listenerDialog != null) {
            listenerDialog.setOnDismissListener(null);
        }
        AlertDialog heldDialog = FeedbackDialogState.currentDialog;
        if (heldDialog != null) {
            heldDialog.dismiss();
        }
    }
}
