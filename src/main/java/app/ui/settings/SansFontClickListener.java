/*
 * Click handler for the sans font row. Unless the font type captured at construction is already 1,
 * it stores 1 under FONT_TYPE via SettingsUtil.putPrefAndRun and passes the restart callback with
 * it.
 */
package app.ui.settings;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Switches the font type to 1 and hands over the restart callback.
 */
public final class SansFontClickListener implements View.OnClickListener {
    public final int fontType;
    /**
     * Handed to putPrefAndRun and never invoked directly here, so skipping the write also skips
     * the callback.
     */
    public final Function0<Unit> appRestartCallback;
    public final SettingsFragment fragment;

    public SansFontClickListener(int fontType, SettingsFragment fragment, Function0<Unit> appRestartCallback) {
        this.fontType = fontType;
        this.fragment = fragment;
        this.appRestartCallback = appRestartCallback;
    }

    @Override
    public final void onClick(View view) {
        // Clicking while the captured font type is already 1 does nothing; otherwise 1 is written
        // under "FONT_TYPE". The type is fixed when the listener is built, not read on click.
        if (fontType != 1) {
            SettingsUtil.putPrefAndRun(1, SettingsUtil.requireContext(fragment, "context!!"), "FONT_TYPE", appRestartCallback);
        }
    }
}
