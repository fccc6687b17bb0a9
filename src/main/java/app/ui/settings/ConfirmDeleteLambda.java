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
    public final SettingsFragment $this_apply;

    public ConfirmDeleteLambda(SettingsFragment fragment) {
        super(0);
        this.$this_apply = fragment;
    }

    @Override
    public final Unit invoke() {
        // Runs only when isFragmentReady returns exactly false; a null or true result does
        // nothing.
        if (Intrinsics.areEqual((Object) PrefsUtil.isFragmentReady(this.$this_apply), (Object) false)) {
            SettingsFragment fragment = this.$this_apply;
            ResetStatsAction confirmAction = new ResetStatsAction(fragment);
            Context context = fragment.getContext();
            // Throws NullPointerException if the fragment is detached, so nothing is built then.
            Intrinsics.checkNotNull(context);
            String messageText = fragment.getString(R.string.popup_confirm_delete_one);
            String headerText = fragment.getString(R.string.stats_title);
            String positiveText = fragment.getString(R.string.delete);
            String negativeText = fragment.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(context, "!!");
            DeleteConfirmedAction confirmAction2 = new DeleteConfirmedAction(confirmAction, fragment);
            DeleteCancelledAction dismissAction2 = new DeleteCancelledAction(fragment);
            // The earlier dialog is dismissed before the new one replaces it in the shared holder.
            UserFeedbackDialog userFeedbackDialog = fragment.messageDialog;
            if (userFeedbackDialog != null) {
                userFeedbackDialog.dismissDialog();
            }
            fragment.messageDialog = new UserFeedbackDialog(context, null, headerText, messageText, true, null, positiveText, confirmAction2, negativeText, dismissAction2, false, false, 3106);
            // The stats dialog is dismissed first so only the confirmation remains on screen.
            StatsDialog statsDialog = fragment.statsDialog;
            if (statsDialog != null) {
                statsDialog.dismiss();
            }
            UserFeedbackDialog userFeedbackDialog2 = fragment.messageDialog;
            if (userFeedbackDialog2 != null) {
                userFeedbackDialog2.showDialog();
            }
        }
        return Unit.INSTANCE;
    }
}
