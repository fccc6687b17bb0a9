/*
 * Shows the listening-stats dialog from the rows and total that StatsComputeLambda posts to the
 * main looper. A StatsDialog is created with the formatted total, the row views and a
 * ConfirmDeleteLambda as its delete action, then stored in fragment.statsDialog. The dialog
 * actually shown is the static StatsDialogState.dialog, not one read through the fragment field.
 */
package app.ui.settings;

import android.app.AlertDialog;
import android.content.Context;

import app.feedback.rename.StatsDialog;
import app.feedback.rename.StatsDialogState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;
import app.util.PrefsUtil;

import java.util.ArrayList;

public final class ShowStatsDialogRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final LongRef totalTimePlayed;
    public final ArrayList viewList;

    public ShowStatsDialogRunnable(SettingsFragment fragment, LongRef totalTimePlayed, ArrayList viewList) {
        this.fragment = fragment;
        this.totalTimePlayed = totalTimePlayed;
        this.viewList = viewList;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(totalTimePlayed, "totalTimePlayed");
        Intrinsics.checkNotNullParameter(viewList, "viewList");
        // A null readiness result skips the dialog; TRUE and FALSE both continue.
        Boolean ready = PrefsUtil.isFragmentReady(fragment);
        if (ready != null) {
            ConfirmDeleteLambda confirmAction = new ConfirmDeleteLambda(fragment);
            Context context = fragment.getContext();
            if (context != null) {
                Context formatContext = fragment.getContext();
                Intrinsics.checkNotNull(formatContext);
                Intrinsics.checkNotNullExpressionValue(formatContext, "context!!");
                String totalText = PrefsUtil.formatDuration(formatContext, totalTimePlayed.element, true);
                (fragment.statsDialog = new StatsDialog(context, totalText, viewList, confirmAction)).dismiss();
                // dismiss has already been called on the new instance. This check only confirms
                // that the field holds a dialog before the shared static one is shown.
                if (fragment.statsDialog != null) {
                    AlertDialog dialog = StatsDialogState.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        }
    }
}
