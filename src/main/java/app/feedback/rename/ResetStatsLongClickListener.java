/*
 * Long-press handler of the stats dialog: a reset takes a hold, while a plain tap through
 * CloseStatsClickListener only closes.
 */
package app.feedback.rename;

import android.view.View;

/**
 * long click runs the reset callback and closes the dialog
 */
public final class ResetStatsLongClickListener implements View.OnLongClickListener {
    public final StatsDialog owner;

    public ResetStatsLongClickListener(final StatsDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        // A null resetCallback throws before the dialog is dismissed.
        owner.resetCallback.invoke();
        owner.dismiss();
        // Returning true consumes the long press, so no click follows; reset runs before
        // dismissal.
        return true;
    }
}
