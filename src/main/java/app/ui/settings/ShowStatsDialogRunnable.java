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
    public final SettingsFragment this$0;
    public final LongRef $totalTimePlayed;
    public final ArrayList $viewList;

    public ShowStatsDialogRunnable(SettingsFragment settingsFragment, LongRef longRef, ArrayList arrayList) {
        this.this$0 = settingsFragment;
        this.$totalTimePlayed = longRef;
        this.$viewList = arrayList;
    }

    @Override
    public final void run() {
        SettingsFragment this$0 = this.this$0;
        LongRef $totalTimePlayed2 = this.$totalTimePlayed;
        ArrayList $viewList2 = this.$viewList;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($totalTimePlayed2, "$totalTimePlayed");
        Intrinsics.checkNotNullParameter($viewList2, "$viewList");
        // A null readiness result or a missing context skips the dialog.
        Boolean bool = PrefsUtil.isFragmentReady(this$0);
        if (bool != null) {
            bool.booleanValue();
            // Deletion from the stats dialog goes through ConfirmDeleteLambda.
            ConfirmDeleteLambda confirmAction = new ConfirmDeleteLambda(this$0);
            Context context = this$0.getContext();
            if (context != null) {
                Context context_1 = this$0.getContext();
                Intrinsics.checkNotNull(context_1);
                Intrinsics.checkNotNullExpressionValue(context_1, "context!!");
                // The total uses the same formatter and flag as the individual rows.
                String totalText = PrefsUtil.formatDuration(context_1, $totalTimePlayed2.element, true);
                (this$0.statsDialog = new StatsDialog(context, totalText, $viewList2, confirmAction)).dismiss();
                // The new StatsDialog is dismissed right after construction. The window is then
                // shown through the static StatsDialogState.dialog, and nothing happens when that
                // is null.
                if (this$0.statsDialog != null) {
                    AlertDialog dialog = StatsDialogState.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        }
    }
}
