/*
 * Click handler for the normal font size row. When the size captured at construction is not 1, it
 * stores 1 under FONT_SIZE_ENUM_ORDINAL through SettingsUtil.putPrefAndRun and passes the restart
 * callback along.
 */
package app.ui.settings;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class NormalFontSizeClickListener implements View.OnClickListener {
    /**
     * A snapshot of the saved size, taken when the listener is built; every click compares against
     * this copy.
     */
    public final int fontSize;
    public final SettingsFragment fragment;
    public final Function0 appRestartCallback;

    @Override
    public final void onClick(View view) {
        // Choosing the size already in effect (1) does nothing, so the callback is never passed on
        // for it.
        if (fontSize != 1) {
            SettingsUtil.putPrefAndRun(1, SettingsUtil.requireContext(fragment, "context!!"), "FONT_SIZE_ENUM_ORDINAL", appRestartCallback);
        }
    }

    public NormalFontSizeClickListener(int fontSize, SettingsFragment fragment, Function0 appRestartCallback) {
        this.fontSize = fontSize;
        this.fragment = fragment;
        this.appRestartCallback = appRestartCallback;
    }
}
