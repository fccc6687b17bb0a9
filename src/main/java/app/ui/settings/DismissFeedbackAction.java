/*
 * Wraps the dismissal as a no-argument Kotlin function. messageDialog is read when the function is
 * invoked, not when it is constructed, so the dialog current at call time is the one dismissed.
 */
package app.ui.settings;

import app.feedback.rename.UserFeedbackDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Dismisses the fragment's feedback dialog, if there is one.
 */
public final class DismissFeedbackAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    @Override
    public Object invoke() {
        UserFeedbackDialog userFeedbackDialog = this.fragment.messageDialog;
        // With no dialog, the call has no effect and still returns Unit.
        if (userFeedbackDialog != null) {
            userFeedbackDialog.dismissDialog();
        }
        return Unit.INSTANCE;
    }

    public DismissFeedbackAction(SettingsFragment settingsFragment) {
        super(0);
        this.fragment = settingsFragment;
    }
}
