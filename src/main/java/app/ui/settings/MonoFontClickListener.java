/*
 * Click listener for font type 3 that decides from the fontType captured when it was built.
 */
package app.ui.settings;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class MonoFontClickListener implements View.OnClickListener {
    /**
     * A snapshot taken at construction; a later change of the stored type is not seen here.
     */
    public final int fontType;
    public final SettingsFragment fragment;
    public final Function0 appRestartCallback;

    @Override
    public final void onClick(View view) {
        // Choosing the type already in effect (3) does nothing, so the callback is never passed on
        // for it.
        if (fontType != 3) {
            // Example: built with fontType 0, each click stores 3 under FONT_TYPE and hands over
            // the restart callback.
            SettingsUtil.putPrefAndRun(3, SettingsUtil.requireContext(fragment, "context!!"), "FONT_TYPE", appRestartCallback);
        }
    }

    public MonoFontClickListener(int fontType, SettingsFragment fragment, Function0 appRestartCallback) {
        this.fontType = fontType;
        this.fragment = fragment;
        this.appRestartCallback = appRestartCallback;
    }
}
