/*
 * Forwards the dismissal of its FeedbackDialog to that dialog's onCancel callback, which is read
 * at the moment of the dismissal.
 */
package app.feedback.rename;

import android.content.DialogInterface;

/**
 * listener that runs the feedback dialog's cancel callback when the dialog is dismissed
 */
public final class FeedbackDialogDismissListener implements DialogInterface.OnDismissListener {
    public final FeedbackDialog owner;

    public FeedbackDialogDismissListener(final FeedbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // A null onCancel makes dismissal do nothing.
        if (owner.onCancel != null) owner.onCancel.invoke();
    }
}
