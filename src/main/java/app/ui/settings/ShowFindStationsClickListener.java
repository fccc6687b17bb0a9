/*
 * Click handler for the find-stations button: it stops the settings screen's status blink and
 * restores the resting colors. It then builds a FindStationsDialog and shows the dialog held in
 * FindStationsDialogHolder.
 */
package app.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.feedback.rename.FindStationsDialog;
import app.feedback.rename.FindStationsDialogHolder;

public final class ShowFindStationsClickListener implements View.OnClickListener {
    /**
     * Supplies the handler, the color reset and the field that keeps the new dialog.
     */
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Pending callbacks are cleared first so a running blink chain cannot re-invert the colors
        // after this reset.
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.applyStatusColors(false);
        Context context = fragment.getContext();
        // Without a context, no dialog is built and only the reset happens.
        if (context != null) {
            fragment.findStationsDialog = new FindStationsDialog(context);
            // The dialog shown is whatever the holder's static field references after
            // construction; when that is null, nothing is shown.
            AlertDialog dialog = FindStationsDialogHolder.dialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public ShowFindStationsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
