/*
 * Click handler bound to one StatsDialog; a tap only dismisses that dialog, so its stats stay as
 * they are.
 */
package app.feedback.rename;

import android.view.View;

/**
 * click closes the dialog
 */
public final class CloseStatsClickListener implements View.OnClickListener {
    public final StatsDialog owner;

    public CloseStatsClickListener(final StatsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Closes without running resetCallback, unlike the long-press listener.
        owner.dismiss();
    }
}
