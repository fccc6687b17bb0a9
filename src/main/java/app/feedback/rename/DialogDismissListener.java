/*
 * Forwards a dialog's dismissal to the owning UserFeedbackDialog's onDismiss callback, if one was
 * given. UserFeedbackDialog attaches it only to cancelable dialogs.
 */
package app.feedback.rename;

import android.content.DialogInterface;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final UserFeedbackDialog owner;

    public DialogDismissListener(UserFeedbackDialog userFeedbackDialog) {
        this.owner = userFeedbackDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        UserFeedbackDialog userFeedbackDialog = this.owner;
        Intrinsics.checkNotNullParameter(userFeedbackDialog, "userFeedbackDialog");
        // NegativeButtonClickListener removes this listener before dismissing, so a close by the
        // negative button does not reach onDismiss.
        Function0<Unit> action = userFeedbackDialog.onDismiss;
        if (action != null) {
            action.invoke();
        }
    }
}
