package stationlist;

import android.content.Context;

import app.feedback.rename.UserFeedbackDialog;
import app.util.PrefsUtil;

import de.brabera.radi_oh.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that shows the request remark feedback dialog.
 */
public final class ShowRemarkDialogRunnable implements Runnable {
    public ShowRemarkDialogRunnable(StationListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs only when PrefsUtil.isFragmentAlive returns non-null, and its boolean value is ignored.
     * Any dialog already held in requestDialog is dismissed before the new one replaces it.
     */
    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean result = PrefsUtil.isFragmentAlive(fragment);
        if (result != null) {
            UserFeedbackDialog requestDialog = fragment.requestDialog;
            if (requestDialog != null) {
                requestDialog.dismissDialog();
            }
            Context context = fragment.getContext();
            // Throws if the fragment has no context by the time this runs.
            Intrinsics.checkNotNull(context);

            String title = fragment.getString(R.string.requestRemarkTitle);
            String message = fragment.getString(R.string.requestRemark);
            String positiveText = fragment.getString(R.string.understood);
            String negativeText = fragment.getString(R.string.cancel);

            RequestEmailAction positiveAction = new RequestEmailAction(fragment);
            UserFeedbackDialog feedbackDialog = new UserFeedbackDialog(context, null, title,
                    message, true, null, positiveText, positiveAction, negativeText, null,
                    true, false, 2594);
            // Kept so the next run can dismiss this dialog before showing another.
            fragment.requestDialog = feedbackDialog;
            feedbackDialog.showDialog();
        }
    }

    public final StationListFragment fragment;
}
