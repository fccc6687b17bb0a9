/*
 * Shows a delete-or-cancel confirmation for the listening stats when invoked, but only if
 * PrefsUtil.isFragmentReady reports FALSE for the fragment. Confirming runs DeleteConfirmedAction,
 * which receives a ResetStatsAction for the same fragment, and cancelling runs
 * DeleteCancelledAction. The fragment's messageDialog and statsDialog fields are the shared state:
 * the new dialog is stored in messageDialog, the stats dialog is dismissed, and only then is the
 * stored dialog shown.
 */
package app.ui.settings;

import android.content.Context;

import app.feedback.rename.StatsDialog;
import app.feedback.rename.UserFeedbackDialog;
import de.brabera.radi_oh.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.PrefsUtil;

/**
 * Builds and shows the confirmation for deleting the listening stats, replacing whatever dialog is
 * in messageDialog.
 */
public final class ConfirmDeleteLambda extends Lambda<Unit> implements Function0<Unit> {
    public final SettingsFragment fragment;

    public ConfirmDeleteLambda(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // Only an explicit FALSE passes; TRUE and null both return Unit without touching any
        // dialog.
        if (Intrinsics.areEqual(PrefsUtil.isFragmentReady(this.fragment), Boolean.FALSE)) {
            ResetStatsAction resetAction = new ResetStatsAction(fragment);
            Context context = fragment.getContext();
            // A fragment without a context fails here instead of reaching the dialog constructor.
            Intrinsics.checkNotNull(context);
            String messageText = fragment.getString(R.string.popup_confirm_delete_one);
            String headerText = fragment.getString(R.string.stats_title);
            String positiveText = fragment.getString(R.string.delete);
            String negativeText = fragment.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(context, "!!");
            DeleteConfirmedAction confirmAction = new DeleteConfirmedAction(resetAction, fragment);
            DeleteCancelledAction cancelAction = new DeleteCancelledAction(fragment);
            // The earlier dialog is dismissed before the new one replaces it in the shared holder.
            UserFeedbackDialog previousDialog = fragment.messageDialog;
            if (previousDialog != null) {
                previousDialog.dismissDialog();
            }
            fragment.messageDialog = new UserFeedbackDialog(context, null, headerText, messageText, true, null, positiveText, confirmAction, negativeText, cancelAction, false, false, 3106);
            // This is dismissed after the new dialog is stored, so the stats dialog that holds
            // this lambda as its delete action closes as the confirmation opens.
            StatsDialog statsDialog = fragment.statsDialog;
            if (statsDialog != null) {
                statsDialog.dismiss();
            }
            UserFeedbackDialog newDialog = fragment.messageDialog;
            if (newDialog != null) {
                newDialog.showDialog();
            }
        }
        return Unit.INSTANCE;
    }
}
