package app.feedback.rename;

import android.content.DialogInterface;

/**
 * listener that runs the feedback dialog's cancel callback when the dialog is dismissed
 */
public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final FeedbackDialog owner;

    public DialogDismissListener2(final FeedbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // A null onCancel makes dismissal do nothing.
        if (owner.onCancel != null) owner.onCancel.invoke();
    }
}
