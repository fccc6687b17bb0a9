/*
 * Compares a captured font type with 0 on each click and, when they differ, hands the preference
 * write and the restart callback to SettingsUtil.putPrefAndRun.
 */
package app.ui.settings;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Font type option with ordinal 0; stores it under {@code FONT_TYPE}
 * together with the restart callback unless it is already the current one.
 */
public final class DefaultFontClickListener implements View.OnClickListener {
    /**
     * The font type current when this listener was built; it is not re-read at click time.
     */
    public final int fontType;
    public final SettingsFragment fragment;
    public final Function0 restartCallback;

    @Override
    public final void onClick(View view) {
        int fontType = this.fontType;
        SettingsFragment fragment = this.fragment;
        Function0 restartCallback = this.restartCallback;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Both checks throw before anything is stored if the fragment or the callback is null.
        Intrinsics.checkNotNullParameter(restartCallback, "$appRestartCallback");
        // Clicking the current type stores nothing and skips the restart callback; any other value
        // stores 0 and runs it.
        if (fontType != 0) {
            // Example: built with fontType 2, a click stores 0 and runs the callback; because the
            // field stays 2, a second click on the same listener stores 0 again.
            SettingsUtil.putPrefAndRun(0, SettingsUtil.requireContext(fragment, "context!!"), "FONT_TYPE", restartCallback);
        }
    }

    public DefaultFontClickListener(int fontType, SettingsFragment fragment, Function0 restartCallback) {
        this.fontType = fontType;
        this.fragment = fragment;
        this.restartCallback = restartCallback;
    }
}
